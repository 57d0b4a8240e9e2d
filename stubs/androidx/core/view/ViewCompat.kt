// Stand-in for androidx.core.view.ViewCompat and its insets listener type: hands a view's window
// insets to the listener.
package androidx.core.view

import android.view.View
import android.view.WindowInsets

fun interface OnApplyWindowInsetsListener {
    fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets
}

object ViewCompat {
    @JvmStatic
    fun setOnApplyWindowInsetsListener(view: View, listener: OnApplyWindowInsetsListener) {
        view.setOnApplyWindowInsetsListener { v, insets -> listener.onApplyWindowInsets(v, insets) }
    }
}
