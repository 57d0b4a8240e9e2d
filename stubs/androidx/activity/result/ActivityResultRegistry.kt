// Stand-in for androidx.activity.result's registry, launcher, contract and callback: a launched
// request's result is parsed by its key's contract and handed to its callback. Unlike the served
// library, it keeps the members that FileChooserChromeClient reads public.
package androidx.activity.result

import android.content.Context
import android.content.Intent

class ActivityResult(@JvmField val resultCode: Int, @JvmField val data: Intent?)

fun interface ActivityResultCallback {
    fun onActivityResult(result: ActivityResult)
}

/** Starts the given intent as it is and gives back its result code and data. */
open class ActivityResultContract {
    open fun createIntent(context: Context, input: Intent): Intent = input

    open fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)
}

class ActivityResultLauncher(
    @JvmField val registry: ActivityResultRegistry,
    @JvmField val key: String,
    @JvmField val contract: ActivityResultContract,
)

abstract class ActivityResultRegistry {
    @JvmField
    val keyToRc = HashMap<String, Int>()

    @JvmField
    val launchedKeys = ArrayList<String>()

    private val callbacks = HashMap<String, Pair<ActivityResultContract, ActivityResultCallback>>()

    abstract fun onLaunch(requestCode: Int, contract: ActivityResultContract, input: Intent)

    fun register(key: String, contract: ActivityResultContract, callback: ActivityResultCallback): ActivityResultLauncher {
        keyToRc.getOrPut(key) { 0x10000 + keyToRc.size }
        callbacks[key] = contract to callback
        return ActivityResultLauncher(this, key, contract)
    }

    /** Returns false when no launched key has this request code. */
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val key = keyToRc.entries.firstOrNull { it.value == requestCode }?.key
        if (key == null || !launchedKeys.remove(key)) return false
        val (contract, callback) = callbacks.getValue(key)
        callback.onActivityResult(contract.parseResult(resultCode, data))
        return true
    }
}
