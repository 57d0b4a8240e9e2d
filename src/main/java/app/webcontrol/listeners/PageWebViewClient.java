/*
 * Keeps a WebView's navigation within the origin of a home URL and hands everything else to other
 * apps, and replaces a failed page with an inline HTML error screen. Links go by scheme: tel opens
 * the dialer, mailto opens a mail app, other links load in place only when their scheme and
 * authority match the home URL's, and the rest are offered to the system, with a toast when no app
 * can take them.
 */
package app.webcontrol.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.cydanex.webcontrol.WebViewPage;

import java.net.URI;
import java.net.URL;

import text.Strings;

public final class PageWebViewClient extends WebViewClient {
    public final WebViewPage webViewPage;
    public final String homeUrl;
    public final WebView webView;

    /**
     * str is the home URL that decides which links stay inside the view.
     */
    public PageWebViewClient(WebView webView, WebViewPage webViewPage, String str) {
        this.webView = webView;
        this.webViewPage = webViewPage;
        this.homeUrl = str;
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Uses the WebView given to the constructor, not the parameter; about:blank is requested
        // first and the error HTML right after it.
        this.webView.loadUrl("about:blank");
        // With a null base URL the page is treated as about:blank; the markup is a centred icon
        // above an error label.
        this.webView.loadDataWithBaseURL(null, "<html><head><title>Ошибка</title></head><body><div style='position:absolute;top: 50%;left: 50%;margin-right: -50%;transform: translate(-50%, -50%);'><center><svg width='250px' height='250px' viewBox='0 0 512 512' version='1.1' xmlns='http://www.w3.org/2000/svg' xmlns:xlink='http://www.w3.org/1999/xlink'><g id='Page-1' stroke='none' stroke-width='1' fill='none' fill-rule='evenodd'><g id='Combined-Shape' fill='#000000' transform='translate(44.810770, 44.810773)'><path d='M64.9096686,176.449439 L102.621227,214.162133 L127.68601,189.097844 L157.855894,219.267728 L132.791352,244.332258 L178.046186,289.587092 L203.110735,264.522569 L233.280618,294.692452 L208.215604,319.75651 L245.929005,357.468775 L215.759115,387.638664 L200.674175,372.553724 C164.184635,409.043264 107.835262,413.56889 66.4194827,386.130595 L30.1698893,422.378447 L7.10542736e-15,392.208558 L36.2478616,355.958974 C8.809566,314.543194 13.3351883,258.193818 49.8247286,221.704277 L34.7397793,206.619328 L64.9096686,176.449439 Z M44.940846,14.7709487 L407.607513,377.437611 L377.437614,407.607509 L14.770952,44.9408427 L44.940846,14.7709487 Z M79.9946273,251.874176 C55.0010726,276.867731 55.0010726,317.390275 79.9946273,342.383829 C104.095555,366.484757 142.63606,367.345513 167.768387,344.96608 L170.504295,342.383844 L79.9946273,251.874176 Z M392.208558,3.57402996e-12 L422.378447,30.1698893 L375.463932,77.0861461 C402.902226,118.501926 398.376601,174.851298 361.887061,211.340839 L376.972011,226.425789 L346.802123,256.595677 L165.782787,75.5763413 L195.952675,45.4064533 L211.037614,60.491392 C247.527154,24.0018517 303.87653,19.4762293 345.29231,46.914525 L392.208558,3.57402996e-12 Z M243.943406,88.07904 L241.207513,90.6612907 L330.584541,180.038489 C348.320303,153.120457 353.236844,112.180968 331.717166,90.6612907 C307.616238,66.5603629 269.075733,65.6996071 243.943406,88.07904 Z'></path></g></g></svg></center><br><br><span style='font-size: 3.4rem'>ошибка подключения</span></div></body></html>" , "text/html", "UTF-8", null);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (Strings.startsWith(str, "tel:")) {
            // Opens the dialer with the number filled in; no call is placed.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(str));
            try {
                webView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this.webViewPage.getApplicationContext(), "Невозможно открыть программу для звонков", Toast.LENGTH_SHORT).show();
            }
        } else {
            boolean sameOrigin = false;
            // mailto links always leave the WebView, with a toast if no mail app can open them.
            if (Strings.startsWith(str, "mailto:")) {
                try {
                    webView.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this.webViewPage.getApplicationContext(), "Невозможно открыть программу электронной почты", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Links on the same scheme and host as the home page stay inside the WebView
                try {
                    URL url = URI.create(str).toURL();
                    URL url2 = URI.create(this.homeUrl).toURL();
                    StringBuilder sb = new StringBuilder();
                    sb.append(url.getProtocol());
                    sb.append("://");
                    sb.append(url.getAuthority());
                    sb.append('/');
                    String origin = sb.toString();
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(url2.getProtocol());
                    sb2.append("://");
                    sb2.append(url2.getAuthority());
                    sb2.append('/');
                    if (origin.equals(sb2.toString())) {
                        sameOrigin = true;
                    }
                } catch (Exception e) {
                }
                if (sameOrigin) {
                    // Same-origin links are loaded here by hand, since this method never lets the
                    // WebView continue on its own.
                    webView.loadUrl(Uri.parse(str).toString());
                } else {
                    try {
                        webView.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this.webViewPage.getApplicationContext(), "Невозможно открыть программу для данного типа адреса", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // Returning true for every URL means the WebView never navigates by itself; each branch
        // above does the loading or hands the link off.
        return true;
    }
}
