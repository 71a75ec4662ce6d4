package res;

import com.solnotor.clubcoops.R;

/**
 * The layout resources that this package names, handed on from R.
 */
public final class AppLayouts {
    private AppLayouts() {
    }

    public static final int monthMarker = R.layout.month_marker;
    public static final int yearMarker = R.layout.year_marker;
}
