/*
 * Holds API level checks: loading the class calls ExtensionVersions.get for four keys on devices
 * at API level R or newer, and isAtLeastVanillaIceCream reports whether the device runs Vanilla
 * Ice Cream or a preview of it.
 */
package androidx.core.os;

import android.os.Build;
import android.os.ext.SdkExtensions;

import java.util.Locale;

public abstract class VersionUtils {
    static {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.R) {
            ExtensionVersions.get(Build.VERSION_CODES.R);
        }
        if (sdkInt >= Build.VERSION_CODES.R) {
            ExtensionVersions.get(Build.VERSION_CODES.S);
        }
        if (sdkInt >= Build.VERSION_CODES.R) {
            ExtensionVersions.get(Build.VERSION_CODES.TIRAMISU);
        }
        if (sdkInt >= Build.VERSION_CODES.R) {
            ExtensionVersions.get(SdkExtensions.AD_SERVICES);
        }
    }

    public static final boolean isAtLeastVanillaIceCream() {
        int sdkInt = Build.VERSION.SDK_INT;
        // A preview build on level 34 also counts when its codename, uppercased, sorts at or after
        // VANILLAICECREAM; "REL" marks a release build and is excluded.
        return sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM
                || (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !"REL".equals(Build.VERSION.CODENAME)
                && Build.VERSION.CODENAME.toUpperCase(Locale.ROOT).compareTo("VanillaIceCream".toUpperCase(Locale.ROOT)) >= 0);
    }
}
