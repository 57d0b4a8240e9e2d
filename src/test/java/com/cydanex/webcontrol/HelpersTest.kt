/*
 * Checks, under Robolectric, the small helpers the app builds on: forwarding of checked changes,
 * locale lists, theme overlays, line height gated by a theme flag, and an object pool. Each test
 * builds its own views and contexts from a fresh light Material-themed wrapper over the test
 * application.
 */
package com.cydanex.webcontrol

import android.view.ContextThemeWrapper
import android.widget.CompoundButton
import androidx.core.os.LocaleListCompat
import androidx.core.os.LocaleListHelper
import androidx.core.os.VersionUtils
import androidx.emoji2.text.ThemeAttributes
import app.ui.context.ThemeOverlayUtils
import app.ui.textview.TextAppearanceTextView
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pool.ObjectPool
import view.ThemedContextWrapper
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    /**
     * Each call gives a new wrapper, so applyStyle on one test's theme reaches no other context.
     */
    private fun themed() = ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_Material_Light)

    @Test
    fun chipHandsItsCheckedChangeToItsListener() {
        val chip = Chip(themed())
        val calls = ArrayList<Pair<CompoundButton, Boolean>>()
        // The Chip keeps this listener in a field behind its own internal one. The assert checks
        // that it is still reached exactly once, with the chip and true.
        chip.setOnCheckedChangeListener { button, checked -> calls.add(button to checked) }
        chip.isChecked = true
        assertEquals(listOf(chip to true), calls)
    }

    @Test
    fun localeLists() {
        val list = LocaleListCompat.of(Locale.US, Locale.FRENCH)
        val parsed = LocaleListCompat.forLanguageTags("en-US,fr")
        assertEquals(list, parsed)
        assertEquals(list.hashCode(), parsed.hashCode())
        // The expected text has no space after the comma, the form of the platform LocaleList and
        // not of Arrays.toString.
        assertEquals("[en_US,fr]", parsed.toString())
        // Null and empty tag text both give the shared EMPTY instance itself, not merely an equal
        // list.
        assertSame(LocaleListCompat.EMPTY, LocaleListCompat.forLanguageTags(null))
        assertSame(LocaleListCompat.EMPTY, LocaleListCompat.forLanguageTags(""))
        // The empty tag between the two commas becomes Locale.ROOT, so three entries come back.
        assertEquals(LocaleListCompat.of(Locale.ENGLISH, Locale.ROOT, Locale.FRENCH), LocaleListCompat.forLanguageTags("en,,fr"))
        // Germany writes decimals with a comma, so this shows the symbols follow the given locale.
        assertEquals(',', LocaleListHelper.getDecimalFormatSymbols(Locale.GERMANY).decimalSeparator)
    }

    @Test
    fun versionCheck() = assertTrue(VersionUtils.isAtLeastVanillaIceCream())

    @Test
    fun themeOverlayWrapsOnceWithTheViewThemeOnTop() {
        val context = themed()
        val overlay = android.R.style.ThemeOverlay_Material_Dark
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.materialThemeOverlay, "@android:style/ThemeOverlay.Material.Dark")
            .addAttribute(android.R.attr.theme, "@style/LineHeightAppearance").build()
        // The cast fails unless the helper wraps the context in a ThemedContextWrapper.
        val wrapped = ThemeOverlayUtils.wrapWithThemeOverlay(context, attrs, 0, 0) as ThemedContextWrapper
        assertEquals(overlay, wrapped.themeResource)
        val foreground = intArrayOf(android.R.attr.colorForeground)
        // Light and dark foreground colors differ, so a changed color shows the overlay reached
        // the wrapper's theme.
        assertNotEquals(context.obtainStyledAttributes(foreground).getColor(0, 0), wrapped.obtainStyledAttributes(foreground).getColor(0, 0))
        // With a fallback of true, false can only come from a theme that sets the flag off, here
        // the view theme applied over the overlay.
        assertFalse(ThemeAttributes.resolveBoolean(wrapped, R.attr.textAppearanceLineHeightEnabled, true))

        // A context that is already wrapped comes back as it is, so the overlay is not stacked
        // twice.
        assertSame(wrapped, ThemeOverlayUtils.wrapWithThemeOverlay(wrapped, attrs, 0, 0))
        // With no overlay attribute, the original context comes back itself.
        assertSame(context, ThemeOverlayUtils.wrapWithThemeOverlay(context, Robolectric.buildAttributeSet().build(), 0, 0))
    }

    @Test
    fun textAppearanceLineHeightFollowsTheThemeFlag() {
        val context = themed()
        val view = TextAppearanceTextView(context, null, 0)
        val unchanged = TextAppearanceTextView(context, null, 0)
        val before = unchanged.lineHeight
        view.setTextAppearance(context, R.style.LineHeightAppearance)
        assertEquals(40, view.lineHeight)

        // Once the theme carries the style, the flag is off, so the second view keeps its old line
        // height. The check that before differs from 40 keeps the last assert from passing by
        // chance.
        context.theme.applyStyle(R.style.LineHeightAppearance, true)
        unchanged.setTextAppearance(context, R.style.LineHeightAppearance)
        assertNotEquals(40, before)
        assertEquals(before, unchanged.lineHeight)
    }

    @Test
    fun objectPool() {
        // Capacity 2. An empty pool gives null, and releases stack, so the last one released comes
        // out first.
        val pool = ObjectPool(2)
        assertNull(pool.acquire())
        val first = Any()
        val second = Any()
        pool.release(first)
        pool.release(second)
        assertSame(second, pool.acquire())
        // first is still pooled, so releasing it again throws. second was just taken out, so it
        // goes back in and true is returned.
        assertThrows(IllegalStateException::class.java) { pool.releaseIfAbsent(first) }
        assertTrue(pool.releaseIfAbsent(second))
        // The pool is full again with first and second, so a new object is dropped and false is
        // returned.
        assertFalse(pool.releaseIfAbsent(Any()))
    }
}
