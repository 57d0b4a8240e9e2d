/*
 * Drives WebViewPage under Robolectric through its WebView's clients. Same-origin links stay in
 * the WebView, while tel, mailto and other-origin links start outside activities, or show a toast
 * when none can start. Load errors show an error page, chosen files reach the page, and a refused
 * storage permission leads to the app settings. JUnit makes a new instance per test, so each test
 * gets its own page.
 */
package com.cydanex.webcontrol

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebViewPageTest {
    private val home = "https://example.org/start"
    /**
     * Properties and init blocks run in order, so this runs before page is built and onCreate
     * finds the permission already granted.
     */
    init {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    private val page = Robolectric.buildActivity(WebViewPage::class.java,
        Intent(RuntimeEnvironment.getApplication(), WebViewPage::class.java).putExtra("EXTRA_OPEN_URL", home)).setup().get()
    /**
     * The WebView is the only child that onCreate puts into the content frame.
     */
    private val webView = page.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView

    /**
     * True means the client handled the link itself instead of letting the WebView load it.
     */
    private fun follow(link: String) = assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, link))

    private fun assertStarted(action: String, link: String) {
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(action, intent.action)
        assertEquals(link, intent.dataString)
    }

    private fun refuseEveryActivity() = shadowOf(page.application).checkActivities(true)

    @Test
    fun loadsTheGivenAddress() = assertEquals(home, shadowOf(webView).lastLoadedUrl)

    /**
     * First the link must start the outside activity. Then, with no activity able to take it, the
     * same link must only show the toast.
     */
    private fun assertGoesOutOrShowsAToast(link: String, action: String, toast: String) {
        follow(link)
        assertStarted(action, link)
        refuseEveryActivity()
        follow(link)
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun telLinkOpensTheDialerOrShowsAToast() =
        assertGoesOutOrShowsAToast("tel:+100200", Intent.ACTION_DIAL, "Невозможно открыть программу для звонков")

    @Test
    fun mailtoLinkOpensAMailAppOrShowsAToast() =
        assertGoesOutOrShowsAToast("mailto:a@example.org", Intent.ACTION_VIEW, "Невозможно открыть программу электронной почты")

    @Test
    fun sameOriginLinkStaysInTheWebView() {
        follow("https://example.org/other?q=1")
        assertEquals("https://example.org/other?q=1", shadowOf(webView).lastLoadedUrl)
        assertNull(shadowOf(page).nextStartedActivity)
    }

    @Test
    fun otherOriginLinkGoesOutOrShowsAToast() {
        // Same host but http instead of https counts as another origin, so the link leaves the
        // WebView and the WebView keeps the start address.
        follow("http://example.org/start")
        assertStarted(Intent.ACTION_VIEW, "http://example.org/start")
        assertEquals(home, shadowOf(webView).lastLoadedUrl)
        refuseEveryActivity()
        follow("https://other.example/")
        assertEquals("Невозможно открыть программу для данного типа адреса", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loadErrorShowsTheErrorPage() {
        // -2 is WebViewClient.ERROR_HOST_LOOKUP. The page must answer by loading its own HTML that
        // contains the Russian phrase for a connection error.
        webView.webViewClient.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", home)
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("ошибка подключения"))
    }

    private fun chooseFile(): Pair<Intent, Array<Array<Uri>?>> {
        // The slot starts as an empty array, not null, so a later null proves the callback ran
        // with null.
        val answer = arrayOfNulls<Array<Uri>?>(1).also { it[0] = arrayOf() }
        // The chooser params are null, so the chrome client must not need them, and it must return
        // true to take the request.
        assertTrue(webView.webChromeClient!!.onShowFileChooser(webView, ValueCallback { answer[0] = it }, null))
        return shadowOf(page).nextStartedActivityForResult.intent to answer
    }

    @Test
    fun chosenFileReachesThePage() {
        val (chooser, answer) = chooseFile()
        // The started intent is a chooser that wraps the real request, read from EXTRA_INTENT.
        val wanted = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_GET_CONTENT, wanted.action)
        assertEquals("*/*", wanted.type)
        val file = Uri.parse("content://files/1")
        // Replays the picker's answer. The registered result callback hands the URI to the pending
        // callback and then clears filePathCallback.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(file))
        assertArrayEquals(arrayOf(file), answer[0])
        assertNull(page.filePathCallback)
    }

    @Test
    fun cancelAndASecondChooserAnswerNull() {
        val (_, first) = chooseFile()
        val (chooser, second) = chooseFile()
        // Opening a second chooser while the first is pending has already answered the first with
        // null. Cancelling the second then answers it with null too.
        assertNull(first[0])
        shadowOf(page).receiveResult(chooser, Activity.RESULT_CANCELED, null)
        assertNull(second[0])
    }

    @Test
    fun refusedPermissionOffersTheAppSettings() {
        // Called directly with request code 1 and a denial, as the system would answer the request
        // made in onCreate.
        page.onRequestPermissionsResult(1, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // AlertDialog delivers button clicks through a handler message, so the settings start
        // happens only after the main looper idles.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(page).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.action)
        assertEquals("package:com.cydanex.webcontrol", intent.dataString)
    }
}
