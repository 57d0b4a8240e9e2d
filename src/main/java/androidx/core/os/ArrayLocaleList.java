/*
 * Gives a locale array value semantics: equality, hash and text all come from the elements in
 * order.
 */
package androidx.core.os;

import java.util.Arrays;
import java.util.Locale;

/** Wraps a Locale array, below API 24. */
final class ArrayLocaleList implements LocaleListDelegate {
    private final Locale[] locales;

    ArrayLocaleList(Locale[] locales) {
        // The copy keeps later changes to the caller's array out of this list.
        this.locales = locales.clone();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ArrayLocaleList && Arrays.equals(locales, ((ArrayLocaleList) obj).locales);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(locales);
    }

    @Override
    public String toString() {
        return Arrays.toString(locales);
    }
}
