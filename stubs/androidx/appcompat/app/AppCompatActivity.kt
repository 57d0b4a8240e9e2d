// Stand-in for androidx.appcompat.app.AppCompatActivity: a platform Activity with an activity
// result registry that starts requests with startActivityForResult.
package androidx.appcompat.app

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultContract
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry

open class AppCompatActivity : Activity() {
    val activityResultRegistry = object : ActivityResultRegistry() {
        // Always starts the intent for a result, unlike the library, which also answers
        // synchronous results and requests permissions itself.
        override fun onLaunch(requestCode: Int, contract: ActivityResultContract, input: Intent) {
            startActivityForResult(contract.createIntent(this@AppCompatActivity, input), requestCode)
        }
    }

    private var nextKey = 0

    fun registerForActivityResult(contract: ActivityResultContract, callback: ActivityResultCallback): ActivityResultLauncher =
        activityResultRegistry.register("activity_rq#" + nextKey++, contract, callback)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!activityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
