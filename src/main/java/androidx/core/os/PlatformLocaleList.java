/*
 * Passes equality, hash and text through to the wrapped platform LocaleList, and an instance never
 * equals an array-backed list, even one with the same locales.
 */
package androidx.core.os;

import android.os.LocaleList;

/** Wraps the platform LocaleList, API 24+. */
final class PlatformLocaleList implements LocaleListDelegate {
    private final LocaleList list;

    PlatformLocaleList(LocaleList list) {
        this.list = list;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PlatformLocaleList && list.equals(((PlatformLocaleList) obj).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
