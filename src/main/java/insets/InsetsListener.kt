/*
 * Pads the view by the system-bar insets when mode is 1, replacing any earlier padding. Other
 * modes leave the padding alone, and the insets are always passed back as received.
 */
package insets

import android.view.View
import android.view.WindowInsets
import androidx.core.view.OnApplyWindowInsetsListener

/** Mode 1 pads the view by the system bars' insets. */
class InsetsListener(private val mode: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        if (mode == 1) {
            val bars = insets.getInsets(WindowInsets.Type.systemBars())
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        }
        return insets
    }
}
