package app.ui.extensions;

import com.solnotor.clubcoops.R;

/**
 * The color resources that this package names, handed on from R.
 */
public final class ColorResources {
    private ColorResources() {
    }

    public static final int score_default_color = R.color.score_default_color;
}
