package listeners

import android.app.Activity
import android.content.SharedPreferences

/** Gives the activity's own preferences, opened in the given mode, when first asked for. */
class PreferencesLoader(private val activity: Activity, private val mode: Int) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = activity.getPreferences(mode)
}
