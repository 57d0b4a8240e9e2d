/*
 * Saves a URL field to shared preferences after each edit. Mode 0 stores the local_url field under
 * PREF_LOCAL_URL; any other mode stores remote_url under PREF_REMOTE_URL. The text is read back
 * from the activity's view by id, not from the Editable passed in, so the mode, not the field the
 * watcher is attached to, decides what is saved.
 */
package app.webcontrol.listeners;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cydanex.webcontrol.MainActivity;
import com.cydanex.webcontrol.R;

public final class UrlTextWatcher implements TextWatcher {
    public final int mode;
    public final SharedPreferences.Editor editor;
    public final MainActivity activity;

    public UrlTextWatcher(SharedPreferences.Editor editor, MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.editor = editor;
        this.activity = mainActivity;
    }

    private final void beforeLocalUrlChanged(int start, int count, int after, CharSequence charSequence) {
    }

    private final void onLocalUrlChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void beforeRemoteUrlChanged(int start, int count, int after, CharSequence charSequence) {
    }

    private final void onRemoteUrlChanged(int start, int before, int count, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                String localUrl = ((EditText) this.activity.findViewById(R.id.local_url)).getText().toString();
                editor.putString("PREF_LOCAL_URL", localUrl);
                // apply() updates memory at once and writes to disk in the background, once per
                // edit.
                editor.apply();
                break;
            default:
                String remoteUrl = ((EditText) this.activity.findViewById(R.id.remote_url)).getText().toString();
                editor.putString("PREF_REMOTE_URL", remoteUrl);
                editor.apply();
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
