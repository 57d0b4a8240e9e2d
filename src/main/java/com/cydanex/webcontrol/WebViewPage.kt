/*
 * Shows the address from the launching intent's EXTRA_OPEN_URL extra in a WebView that fills the
 * activity, with JavaScript on. Link and error handling go to PageWebViewClient, which is built
 * with the same address. File-chooser requests go to FileChooserChromeClient, which is given this
 * activity. The result callback registered in onCreate answers the callback held in
 * filePathCallback once and then clears it. Storage read access is asked for at start, and a
 * denial leads to a dialog that offers the app settings.
 */
package com.cydanex.webcontrol

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.result.ActivityResultContract
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

import app.webcontrol.listeners.FileChooserChromeClient
import app.webcontrol.listeners.PageWebViewClient
import app.webcontrol.listeners.SettingsDialogListener

/** Shows the address given in EXTRA_OPEN_URL inside the app. */
class WebViewPage : AppCompatActivity() {

    /** The page's pending file chooser, answered once and then cleared. */
    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Null until onCreate registers it.
     */
    @JvmField
    var fileChooserLauncher: ActivityResultLauncher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The chosen file, or null on a cancel. Read here, as FileChooserParams.parseResult needs a
        // WebView provider that not every host has.
        fileChooserLauncher = registerForActivityResult(ActivityResultContract()) { result ->
            val file = result.data?.data?.takeIf { result.resultCode == RESULT_OK }
            // A result without a URI, even with RESULT_OK, also answers null. With nothing
            // pending, the answer goes nowhere.
            filePathCallback?.onReceiveValue(file?.let { arrayOf(it) })
            filePathCallback = null
        }
        // A missing extra becomes empty text, which is still handed to the client and loaded.
        val address = intent.getStringExtra("EXTRA_OPEN_URL").orEmpty()
        val webView = WebView(this)
        setContentView(webView)
        webView.webViewClient = PageWebViewClient(webView, this, address)
        webView.webChromeClient = FileChooserChromeClient(this)
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(address)
        // File upload reads shared storage.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The result handler ignores this request code and looks only at the grant results.
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Any single denial brings up the dialog. An empty result array, as after an interrupted
        // request, shows nothing. The positive button goes through SettingsDialogListener, and the
        // negative one only closes the dialog.
        if (grantResults.contains(PackageManager.PERMISSION_DENIED)) {
            AlertDialog.Builder(this)
                .setMessage("Без доступа к файлам загрузка файлов невозможна. Разрешите его в настройках приложения.")
                .setPositiveButton("Настройки", SettingsDialogListener(this))
                .setNegativeButton("Отмена", null)
                .show()
        }
    }
}
