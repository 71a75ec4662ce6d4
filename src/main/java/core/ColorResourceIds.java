package core;

import com.solnotor.clubcoops.R;

/**
 * The color resources that this package names, handed on from R.
 */
public final class ColorResourceIds {
    private ColorResourceIds() {
    }

    public static final int defaultColor = R.color.defaultColor;
}
