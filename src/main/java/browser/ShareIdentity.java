package browser;

import android.app.ActivityOptions;

/** Identity sharing exists from API 34 on; callers check the level. */
public final class ShareIdentity {
    public static void setEnabled(ActivityOptions options, boolean enabled) {
        options.setShareIdentityEnabled(enabled);
    }
}
