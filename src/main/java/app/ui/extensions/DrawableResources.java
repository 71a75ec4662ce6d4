package app.ui.extensions;

import com.solnotor.clubcoops.R;

/**
 * The drawable resources that this package names, handed on from R.
 */
public final class DrawableResources {
    private DrawableResources() {
    }

    public static final int cell_placeholder = R.drawable.cell_placeholder;
    public static final int placeholder = R.drawable.placeholder;
}
