/*
 * Runs as a JUnit test, or from main, which exits with 0 when the run passes and 1 otherwise. It
 * fills in both addresses and the tabs switch on a first MainActivity, then starts a second one
 * that reads the same stored settings. It prints one line for each direct child of that second
 * activity's root: the id's entry name and class, the text and hint for text views, and the
 * checked state for compound buttons.
 */
package com.cydanex.webcontrol

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.system.exitProcess

/** The start: saves settings through the main screen, starts it again and prints its views. */
@RunWith(RobolectricTestRunner::class)
class ShowMainScreen {
    @Test
    fun show() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        first.findViewById<EditText>(R.id.local_url).setText("http://localhost:8080/")
        first.findViewById<EditText>(R.id.remote_url).setText("https://example.org/")
        first.findViewById<CompoundButton>(R.id.tabsSwitch).isChecked = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<ViewGroup>(R.id.main)
        for (i in 0 until main.childCount) println(describe(main.getChildAt(i)))
    }

    private fun describe(view: View): String {
        // getResourceEntryName throws for a view with no id, so every direct child of the root
        // needs one.
        val line = StringBuilder(view.resources.getResourceEntryName(view.id)).append(" (").append(view.javaClass.simpleName).append(")")
        if (view is TextView) line.append(" text=\"").append(view.text).append("\" hint=\"").append(view.hint ?: "").append('"')
        if (view is CompoundButton) line.append(" checked=").append(view.isChecked)
        return line.toString()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            exitProcess(if (JUnitCore.runClasses(ShowMainScreen::class.java).wasSuccessful()) 0 else 1)
        }
    }
}
