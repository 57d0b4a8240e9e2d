package browser;

import android.os.LocaleList;

public final class LanguageHeader {
    /** The user's preferred language tag, or empty text when there is none. */
    public static String acceptLanguage() {
        LocaleList locales = LocaleList.getAdjustedDefault();
        return locales.isEmpty() ? "" : locales.get(0).toLanguageTag();
    }
}
