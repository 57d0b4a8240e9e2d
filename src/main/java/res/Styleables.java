package res;

import com.cydanex.webcontrol.R;

public final class Styleables {
    /** In ascending id order, as obtainStyledAttributes needs: the appearance, then both line heights. */
    public static final int[] TEXT_APPEARANCE = {android.R.attr.textAppearance, android.R.attr.lineHeight, R.attr.lineHeight};
}
