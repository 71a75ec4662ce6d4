package resources;

import com.solnotor.clubcoops.R;

/**
 * The color resources that this package names, handed on from R.
 */
public final class AppColors {
    private AppColors() {
    }

    public static final int accentColor = R.color.accentColor;
    public static final int helperTextColor = R.color.helperTextColor;
    public static final int pickerColor = R.color.pickerColor;
    public static final int toolbarColor = R.color.toolbarColor;
}
