package res;

import com.solnotor.clubcoops.R;

/**
 * The color resources that this package names, handed on from R.
 */
public final class AppColors {
    private AppColors() {
    }

    public static final int markerBackground = R.color.markerBackground;
    public static final int toolbarColor = R.color.toolbarColor;
}
