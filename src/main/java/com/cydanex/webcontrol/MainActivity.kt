/*
 * Builds the settings screen: it reads two stored flags and two URLs from the preferences, shows
 * them in a switch, a checkbox and two text fields, and then attaches listeners that are handed
 * the single shared editor. The open button receives the switch and checkbox views themselves, so
 * it can read their state at the moment of the click.
 */
package com.cydanex.webcontrol

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Switch

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat

import insets.InsetsListener

import app.webcontrol.listeners.OpenUrlClickListener
import listeners.PreferencesLoader
import app.webcontrol.listeners.SwitchCheckedListener
import app.webcontrol.listeners.UrlTextWatcher

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_main)

        // The lazy delegate runs the PreferencesLoader initializer on first access, and that
        // happens on the very next line.
        val preferences: SharedPreferences by lazy(PreferencesLoader(this, MODE_PRIVATE))
        // One editor instance is shared by every listener below, so all of them stage changes in
        // the same editor.
        val editor = preferences.edit()

        // Fullscreen switch
        var pref = preferences.getBoolean("PREF_SWITCH_ON", false)
        val sw = findViewById<Switch>(R.id.siteFullscreenSwitch)
        // The checked state is restored before any listener is attached, so loading the saved
        // value does not fire it.
        sw.isChecked = pref
        sw.setOnCheckedChangeListener(SwitchCheckedListener(0, editor))

        // Tabs checkbox
        pref = preferences.getBoolean("PREF_TABSSWITCH_ON", false)
        val tabsSwitch = findViewById<CheckBox>(R.id.tabsSwitch)
        tabsSwitch.isChecked = pref
        tabsSwitch.setOnCheckedChangeListener(SwitchCheckedListener(1, editor))

        // Local URL and Remote URL
        val localURL = preferences.getString("PREF_LOCAL_URL", "")
        val editTextLocalUrl = findViewById<EditText>(R.id.local_url)
        editTextLocalUrl.setText(localURL.toString())
        val remoteURL = preferences.getString("PREF_REMOTE_URL", "")
        val editTextRemoteUrl = findViewById<EditText>(R.id.remote_url)
        editTextRemoteUrl.setText(remoteURL.toString())
        // The fields are filled before the watchers are added, so restoring text does not trigger
        // them; the last argument separates the local field (0) from the remote field (1).
        editTextLocalUrl.addTextChangedListener(UrlTextWatcher(editor, this, 0))
        editTextRemoteUrl.addTextChangedListener(UrlTextWatcher(editor, this, 1))

        val button = findViewById<Button>(R.id.openURL)
        button.setOnClickListener(OpenUrlClickListener(sw, this, tabsSwitch))

        val mainView = findViewById<View>(R.id.main)
        ViewCompat.setOnApplyWindowInsetsListener(mainView, InsetsListener(1))
    }
}
