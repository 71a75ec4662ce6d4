package ui;

import com.solnotor.clubcoops.R;

/**
 * The style resources that this package names, handed on from R.
 */
public final class Styles {
    private Styles() {
    }

    public static final int dialogTheme = R.style.DialogTheme;
}
