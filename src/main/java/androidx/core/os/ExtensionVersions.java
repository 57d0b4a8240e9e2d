package androidx.core.os;

import android.os.ext.SdkExtensions;

/** API 30+. */
final class ExtensionVersions {
    /** The SDK extension version of the given SDK. */
    static int get(int sdk) {
        return SdkExtensions.getExtensionVersion(sdk);
    }
}
