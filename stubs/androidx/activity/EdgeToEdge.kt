// Stand-in for androidx.activity's enableEdgeToEdge: the window is laid out behind the system bars.
package androidx.activity

import android.app.Activity

fun Activity.enableEdgeToEdge() {
    window.setDecorFitsSystemWindows(false)
}
