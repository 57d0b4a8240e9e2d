/*
 * Answers a page's file input by showing a system chooser for any openable file and storing the
 * WebView's callback on the WebViewPage for the result. The chooser is launched straight through
 * the launcher's ActivityResultRegistry.
 */
package app.webcontrol.listeners;

import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;

import com.cydanex.webcontrol.WebViewPage;

import java.util.HashMap;

public final class FileChooserChromeClient extends WebChromeClient {
    public final WebViewPage webViewPage;

    public FileChooserChromeClient(WebViewPage webViewPage) {
        this.webViewPage = webViewPage;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, FileChooserParams fileChooserParams) {
        ValueCallback pendingCallback = webViewPage.filePathCallback;
        // An earlier request that was never answered is cancelled with null before being replaced,
        // so its page is not left waiting.
        if (pendingCallback != null) {
            pendingCallback.onReceiveValue(null);
        }
        webViewPage.filePathCallback = valueCallback;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        Intent chooser = Intent.createChooser(intent, "Choose File");
        ActivityResultLauncher launcher = webViewPage.fileChooserLauncher;
        ActivityResultRegistry registry = launcher.registry;
        HashMap keyToRc = registry.keyToRc;
        String key = launcher.key;
        Integer requestCode = (Integer) keyToRc.get(key);
        var contract = launcher.contract;
        // A missing request code means the key was never registered, and launching is refused.
        if (requestCode == null) {
            throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract "
                    + contract + " and input " + chooser
                    + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
        }
        // The key is marked as launched before onLaunch and unmarked if it throws, so a failed
        // launch leaves no stale entry.
        registry.launchedKeys.add(key);
        try {
            registry.onLaunch(requestCode, contract, chooser);
            // True tells the WebView the callback is now held and will be answered later.
            return true;
        } catch (Exception e) {
            registry.launchedKeys.remove(key);
            throw e;
        }
    }
}
