package androidx.core.os;

import android.os.Build;

import java.util.Locale;

public abstract class VersionUtils {
    static {
        // Each lookup runs only on API 30 or later, and its result is discarded.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            ExtensionVersions.get(30);
        }
        if (sdkInt >= 30) {
            ExtensionVersions.get(31);
        }
        if (sdkInt >= 30) {
            ExtensionVersions.get(33);
        }
        if (sdkInt >= 30) {
            ExtensionVersions.get(1000000);
        }
    }

    /**
     * True on API 35+. On API 34 it is also true for a preview build whose codename compares at or
     * after VanillaIceCream, ignoring case. "REL" marks a release build and is excluded.
     */
    public static final boolean isAtLeastVanillaIceCream() {
        int sdkInt = Build.VERSION.SDK_INT;
        return sdkInt >= 35 || (sdkInt >= 34 && !"REL".equals(Build.VERSION.CODENAME)
                && Build.VERSION.CODENAME.toUpperCase(Locale.ROOT).compareTo("VanillaIceCream".toUpperCase(Locale.ROOT)) >= 0);
    }
}
