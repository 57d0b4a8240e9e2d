/*
 * Static wrappers that build a platform LocaleList from locales and get ICU DecimalFormatSymbols
 * for a locale; both platform classes need API level N or newer.
 */
package androidx.core.os;

import android.icu.text.DecimalFormatSymbols;
import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleListHelper {
    public static LocaleList newLocaleList(Locale... localeArr) {
        return new LocaleList(localeArr);
    }

    public static DecimalFormatSymbols getDecimalFormatSymbols(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }
}
