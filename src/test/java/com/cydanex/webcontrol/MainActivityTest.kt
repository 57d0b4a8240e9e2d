/*
 * Drives MainActivity under Robolectric. Values typed into its fields and switches must come back
 * on a second start, and the root view must take the system-bar insets as padding. The open button
 * must pick a Custom Tab, WebViewPage or a toast, depending on the switches and addresses. Started
 * activities are read back from Robolectric's shadow of the activity, and checkActivities(true)
 * makes later starts fail so the error toast can be checked.
 */
package com.cydanex.webcontrol

import android.app.Activity
import android.content.Intent
import android.graphics.Insets
import android.view.View
import android.view.WindowInsets
import android.widget.CompoundButton
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Runs create, start, resume and visible in one go, so each call gives a new, fully started
     * activity.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun Activity.text(id: Int) = findViewById<EditText>(id)
    private fun Activity.check(id: Int) = findViewById<CompoundButton>(id)

    @Test
    fun savedSettingsComeBackOnTheNextStartAndTheRootTakesInsets() {
        val first = start()
        // The first activity is never paused or stopped, so the second start can only see values
        // that were stored as they changed.
        first.check(R.id.siteFullscreenSwitch).isChecked = true
        first.check(R.id.tabsSwitch).isChecked = true
        first.text(R.id.local_url).setText("http://localhost:8080/")
        first.text(R.id.remote_url).setText("https://example.org/")

        val again = start()
        assertEquals(true, again.check(R.id.siteFullscreenSwitch).isChecked)
        assertEquals(true, again.check(R.id.tabsSwitch).isChecked)
        assertEquals("http://localhost:8080/", again.text(R.id.local_url).text.toString())
        assertEquals("https://example.org/", again.text(R.id.remote_url).text.toString())

        val main = again.findViewById<View>(R.id.main)
        // The system bars get left 1, top 2, right 3 and bottom 4, and the root must copy them
        // into its padding in that order.
        main.dispatchApplyWindowInsets(WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 2, 3, 4)).build())
        assertEquals(listOf(1, 2, 3, 4), listOf(main.paddingLeft, main.paddingTop, main.paddingRight, main.paddingBottom))
    }

    @Test
    fun openWithTheCheckboxOnStartsACustomTab() {
        val activity = start()
        activity.text(R.id.local_url).setText("https://example.org/")
        activity.check(R.id.tabsSwitch).isChecked = true
        // With only local_url filled and the tabs switch on, the click must start a view intent
        // for a result, carrying the Custom Tabs extras.
        activity.findViewById<View>(R.id.openURL).performClick()

        val started = shadowOf(activity).nextStartedActivityForResult
        val intent = started.intent
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.org/", intent.dataString)
        // -0x1000000 is 0xFF000000, so the expected values are the resource colors made fully
        // opaque.
        assertEquals(activity.getColor(R.color.toolbarColor) or -0x1000000, intent.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0))
        assertEquals(activity.getColor(R.color.navigationBarColor) or -0x1000000,
            intent.getIntExtra("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", 0))
        assertEquals(Locale.getDefault().toLanguageTag(), intent.getBundleExtra("com.android.browser.headers")!!.getString("Accept-Language"))
        // A non-null options bundle shows the tab was started with ActivityOptions.
        assertNotNull(started.options)

        // From here on, a start that no activity resolves throws ActivityNotFoundException, so the
        // second click must fall back to the error toast.
        shadowOf(activity.application).checkActivities(true)
        activity.findViewById<View>(R.id.openURL).performClick()
        assertEquals("Ошибка открытия URL. Проверьте правильность адреса", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun openWithTheSwitchOnShowsTheRemoteAddressInWebViewPage() {
        val activity = start()
        activity.text(R.id.local_url).setText("http://localhost:8080/")
        activity.text(R.id.remote_url).setText("https://example.org/")
        // With the fullscreen switch on, the remote address is used, and it goes to WebViewPage
        // rather than to an outside app.
        activity.check(R.id.siteFullscreenSwitch).isChecked = true
        activity.findViewById<View>(R.id.openURL).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewPage::class.java.name, intent.component!!.className)
        assertEquals("https://example.org/", intent.getStringExtra("EXTRA_OPEN_URL"))
    }

    @Test
    fun openWithAnEmptyAddressOnlyShowsAToast() {
        val activity = start()
        activity.findViewById<View>(R.id.openURL).performClick()

        assertEquals("Адрес отсутствует", ShadowToast.getTextOfLatestToast())
        // nextStartedActivity is null when nothing was started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
