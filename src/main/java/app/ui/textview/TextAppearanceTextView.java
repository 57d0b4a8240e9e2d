/*
 * A text view that, after applying a text appearance, also takes a line height from that
 * appearance style and sets it. The static helper reads a dimension from a style's attributes,
 * following theme references, and the override uses the first match it finds.
 */
package app.ui.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.emoji2.text.ThemeAttributes;

import com.cydanex.webcontrol.R;

import res.Styleables;
import widget.CompatTextView;

public final class TextAppearanceTextView extends CompatTextView {

    // Returns the first non-negative dimension among the given attributes, resolving theme references.
    public static int getDimensionPixelSizeFromAttrs(Context context, TypedArray typedArray, int... attrs) {
        int result = -1;
        // Stops at the first attribute giving a size of zero or more; -1 marks a missing value, so
        // with attrs 1 and 2, index 2 is read only if index 1 yields nothing.
        for (int i = 0; i < attrs.length && result < 0; i++) {
            int attr = attrs[i];
            TypedValue value = new TypedValue();
            // A TYPE_ATTRIBUTE value is a theme reference, so it is resolved against the context's
            // theme rather than read as a size.
            if (typedArray.getValue(attr, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
                int[] attrArray = new int[1];
                attrArray[0] = value.data;
                TypedArray tempArray = context.getTheme().obtainStyledAttributes(attrArray);
                result = tempArray.getDimensionPixelSize(0, -1);
                tempArray.recycle();
            } else {
                result = typedArray.getDimensionPixelSize(attr, -1);
            }
        }
        return result;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // Skipped when the theme turns textAppearanceLineHeightEnabled off; the call passes true
        // as its default.
        if (ThemeAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(resId, Styleables.TEXT_APPEARANCE);
            int dimensionPixelSizeFromAttrs = getDimensionPixelSizeFromAttrs(getContext(), obtainStyledAttributes, 1, 2);
            obtainStyledAttributes.recycle();
            if (dimensionPixelSizeFromAttrs >= 0) {
                setLineHeight(dimensionPixelSizeFromAttrs);
            }
        }
    }

    public TextAppearanceTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
