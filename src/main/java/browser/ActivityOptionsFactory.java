/*
 * Gives a new ActivityOptions with no animation or other settings.
 */
package browser;

import android.app.ActivityOptions;

public final class ActivityOptionsFactory {
    public static ActivityOptions create() {
        return ActivityOptions.makeBasic();
    }
}
