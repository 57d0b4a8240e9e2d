/*
 * Returns a context whose theme carries the materialThemeOverlay style, looked up from the
 * attribute set, default style attribute and default style resource. With no overlay the context
 * comes back unchanged; otherwise a ThemedContextWrapper is made and any theme set on the view is
 * applied on top of it.
 */
package app.ui.context;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.cydanex.webcontrol.R;

import view.ThemedContextWrapper;

public abstract class ThemeOverlayUtils {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] THEME_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static Context wrapWithThemeOverlay(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        // A context already wrapped with the same overlay is reused, so nested views do not stack
        // identical wrappers.
        boolean alreadyWrapped = context instanceof ThemedContextWrapper && ((ThemedContextWrapper) context).themeResource == resourceId;
        if (resourceId == 0 || alreadyWrapped) {
            return context;
        }
        ThemedContextWrapper themedContext = new ThemedContextWrapper(context, resourceId);
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(set, THEME_ATTRS);
        int resourceId2 = obtainStyledAttributes2.getResourceId(0, 0);
        int resourceId3 = obtainStyledAttributes2.getResourceId(1, 0);
        obtainStyledAttributes2.recycle();
        // android:theme wins and the app theme attribute is used only when it is unset; the chosen
        // theme is forced over the overlay.
        if (resourceId2 == 0) {
            resourceId2 = resourceId3;
        }
        if (resourceId2 != 0) {
            themedContext.getTheme().applyStyle(resourceId2, true);
        }
        return themedContext;
    }
}
