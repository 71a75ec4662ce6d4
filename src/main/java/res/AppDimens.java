package res;

import com.solnotor.clubcoops.R;

/**
 * The dimen resources that this package names, handed on from R.
 */
public final class AppDimens {
    private AppDimens() {
    }

    public static final int markerArrowHeight = R.dimen.markerArrowHeight;
    public static final int markerArrowOffset = R.dimen.markerArrowOffset;
    public static final int markerArrowWidth = R.dimen.markerArrowWidth;
}
