/*
 * Handles the open button: takes the URL from the remote or the local field, as the url switch
 * selects, and shows it either in a Custom Tab or in WebViewPage. The Custom Tab intent is built
 * by hand from Custom Tabs extra keys, with an Accept-Language header and launch options added by
 * API level.
 */
package app.webcontrol.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import browser.ActivityOptionsFactory;
import browser.LanguageHeader;
import browser.ShareIdentity;

import com.cydanex.webcontrol.MainActivity;
import com.cydanex.webcontrol.R;
import com.cydanex.webcontrol.WebViewPage;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final Switch urlSwitch;
    public final CheckBox tabsSwitch;
    public final MainActivity activity;

    public OpenUrlClickListener(Switch urlSwitch, MainActivity activity, CheckBox checkBox) {
        this.urlSwitch = urlSwitch;
        this.activity = activity;
        this.tabsSwitch = checkBox;
    }

    @Override
    public final void onClick(View view) {
        String url = urlSwitch.isChecked() ? ((EditText) activity.findViewById(R.id.remote_url)).getText().toString() : ((EditText) activity.findViewById(R.id.local_url)).getText().toString();
        // Only an exactly empty string is refused with a toast; text made of spaces goes on to be
        // opened.
        if (url.equals("")) {
            Toast.makeText(activity.getApplicationContext(), "Адрес отсутствует", Toast.LENGTH_LONG).show();
            return;
        }
        if (tabsSwitch.isChecked()) {
            // Open the address in a Custom Tab
            Intent intent = new Intent("android.intent.action.VIEW");
            // ORing in 0xFF000000 forces full opacity, so a color resource 0x00336699 becomes
            // 0xFF336699.
            int color = activity.getColor(R.color.toolbarColor) | 0xFF000000;
            int color2 = activity.getColor(R.color.navigationBarColor) | 0xFF000000;
            Bundle colorBundle = new Bundle();
            colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            colorBundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", color2);
            int color3 = activity.getColor(R.color.toolbarColor) | 0xFF000000;
            SparseArray sparseArray = new SparseArray();
            Bundle bundle = new Bundle();
            bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color3);
            // Key 2 is the dark color scheme in Custom Tabs, so dark mode keeps the same toolbar
            // color.
            sparseArray.put(2, bundle);
            // Title visibility 0 hides the page title; the url bar may hide on scroll and no share
            // menu item is added.
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0);
            intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);
            intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false);
            // A session extra, even one holding a null binder, is what marks the intent as a
            // Custom Tab for the browser.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle sessionBundle = new Bundle();
                sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(sessionBundle);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            intent.putExtras(new Bundle());
            intent.putExtras(colorBundle);
            Bundle colorSchemeBundle = new Bundle();
            colorSchemeBundle.putSparseParcelableArray("androidx.browser.customtabs.extra.COLOR_SCHEME_PARAMS", sparseArray);
            intent.putExtras(colorSchemeBundle);
            // Share state 2 turns the share action off.
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 2);
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.N) {
                String acceptLanguage = LanguageHeader.acceptLanguage();
                if (!TextUtils.isEmpty(acceptLanguage)) {
                    Bundle headers = intent.hasExtra("com.android.browser.headers") ? intent.getBundleExtra("com.android.browser.headers") : new Bundle();
                    // An existing Accept-Language entry is left as is; the header bundle is
                    // written back only when it was changed.
                    if (!headers.containsKey("Accept-Language")) {
                        headers.putString("Accept-Language", acceptLanguage);
                        intent.putExtra("com.android.browser.headers", headers);
                    }
                }
            }
            ActivityOptions activityOptions;
            // On level 34 and newer the launch carries options with share identity set off; older
            // levels pass no options.
            if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                activityOptions = ActivityOptionsFactory.create();
                ShareIdentity.setEnabled(activityOptions, false);
            } else {
                activityOptions = null;
            }
            Bundle optionsBundle = activityOptions != null ? activityOptions.toBundle() : null;
            // The URL is parsed inside the try, so a bad address and a missing handler app both
            // end in the error toast.
            try {
                intent.setData(Uri.parse(url));
                activity.startActivity(intent, optionsBundle);
            } catch (Exception e) {
                Toast.makeText(activity.getApplicationContext(), "Ошибка открытия URL. Проверьте правильность адреса", Toast.LENGTH_LONG).show();
            }
        } else {
            // Without Custom Tabs the URL goes to WebViewPage under the EXTRA_OPEN_URL key.
            Intent pageIntent = new Intent(activity, WebViewPage.class);
            pageIntent.putExtra("EXTRA_OPEN_URL", url);
            activity.startActivity(pageIntent);
        }
    }
}
