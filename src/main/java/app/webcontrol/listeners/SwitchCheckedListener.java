package app.webcontrol.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/**
 * One class serves three roles, chosen by roleId. Ids 0 and 1 persist a switch state, and
 * any other id forwards to a Chip. target must be a SharedPreferences.Editor for 0 and 1 and a
 * Chip otherwise, or the cast throws.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int roleId;

    public SwitchCheckedListener(int roleId, Object obj) {
        this.roleId = roleId;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
        SharedPreferences.Editor editor;
        switch (this.roleId) {
            case 0: {
                editor = (SharedPreferences.Editor) this.target;
                if (isChecked) {
                    editor.putBoolean("PREF_SWITCH_ON", true);
                    // Each break falls through to editor.apply() below the switch.
                    break;
                } else {
                    editor.putBoolean("PREF_SWITCH_ON", false);
                    break;
                }
            }
            case 1: {
                editor = (SharedPreferences.Editor) this.target;
                if (isChecked) {
                    editor.putBoolean("PREF_TABSSWITCH_ON", true);
                    break;
                } else {
                    editor.putBoolean("PREF_TABSSWITCH_ON", false);
                    break;
                }
            }
            default:
                Chip chip = (Chip) this.target;
                onCheckedChangeListener = chip.onCheckedChangeListenerInternal;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                }
                // The Chip branch returns early, so apply() is never reached for it.
                return;
        }
        // apply() writes asynchronously and does not report failure.
        editor.apply();
    }
}
