package res;

import com.solnotor.clubcoops.R;

/**
 * The drawable resources that this package names, handed on from R.
 */
public final class Drawables {
    private Drawables() {
    }

    public static final int mergeNegativeIcon = R.drawable.merge_negative_icon;
    public static final int mergePositiveIcon = R.drawable.merge_positive_icon;
}
