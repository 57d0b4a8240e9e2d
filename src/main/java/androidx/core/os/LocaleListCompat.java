/*
 * Wraps an ordered list of locales behind a LocaleListDelegate picked by API level: of() uses a
 * platform LocaleList on N and newer and an array-backed list below it. forLanguageTags parses
 * comma-separated tags and feeds the same path, and equality, hashing and text all come from the
 * delegate.
 */
package androidx.core.os;

import android.os.Build;

import java.util.Locale;

public final class LocaleListCompat {
    public final LocaleListDelegate delegate;
    /**
     * Built through of() with no locales, so its delegate type follows the API level like any
     * other instance.
     */
    public static final LocaleListCompat EMPTY = of();

    public LocaleListCompat(LocaleListDelegate delegate) {
        this.delegate = delegate;
    }

    public static LocaleListCompat of(Locale... localeArr) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new LocaleListCompat(new PlatformLocaleList(LocaleListHelper.newLocaleList(localeArr))) : new LocaleListCompat(new ArrayLocaleList(localeArr));
    }

    public static LocaleListCompat forLanguageTags(String str) {
        if (str == null || str.isEmpty()) {
            return EMPTY;
        }
        // A limit of -1 keeps trailing empty entries, so "en,fr," gives three tags, not two.
        String[] split = str.split(",", -1);
        int length = split.length;
        Locale[] localeArr = new Locale[length];
        for (int i = 0; i < length; i++) {
            String tag = split[i];
            localeArr[i] = Locale.forLanguageTag(tag);
        }
        return of(localeArr);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof LocaleListCompat) && this.delegate.equals(((LocaleListCompat) obj).delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
