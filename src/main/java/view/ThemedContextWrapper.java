package view;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** A theme wrapper that remembers which overlay style it applies. */
public class ThemedContextWrapper extends ContextThemeWrapper {
    public final int themeResource;

    public ThemedContextWrapper(Context base, int themeResource) {
        super(base, themeResource);
        this.themeResource = themeResource;
    }
}
