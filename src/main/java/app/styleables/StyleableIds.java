package app.styleables;

import com.solnotor.clubcoops.R;

/**
 * The styleables that this package names, handed on from R.
 */
public final class StyleableIds {
    private StyleableIds() {
    }

    public static final int[] infoSwitchView = R.styleable.InfoSwitchView;
}
