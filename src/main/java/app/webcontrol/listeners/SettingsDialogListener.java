/*
 * Dialog button listener: the positive button opens the system app details screen for this app,
 * where its permissions can be changed; other buttons do nothing here.
 */
package app.webcontrol.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cydanex.webcontrol.WebViewPage;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final WebViewPage webViewPage;

    public SettingsDialogListener(WebViewPage webViewPage) {
        this.webViewPage = webViewPage;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The action needs a package: URI naming the app.
            intent.setData(Uri.parse("package:" + webViewPage.getPackageName()));
            webViewPage.startActivity(intent);
        }
    }
}
