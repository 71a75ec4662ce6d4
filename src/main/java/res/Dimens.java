/*
 * Re-exposes dimen resource ids from R for this package: a spacing scale, corner radii and the
 * corner widths of item states.
 */
package res;

import com.solnotor.clubcoops.R;

/**
 * The dimen resources that this package names, handed on from R.
 */
public final class Dimens {
    private Dimens() {
    }

    /**
     * The spacing fields run Large, Medium, Small, then XLarge and XXLarge; their order means
     * nothing, as each is an independent constant.
     */
    public static final int spacingLarge = R.dimen.spacingLarge;
    public static final int spacingMedium = R.dimen.spacingMedium;
    public static final int spacingSmall = R.dimen.spacingSmall;
    public static final int spacingXLarge = R.dimen.spacingXLarge;
    public static final int spacingXXLarge = R.dimen.spacingXXLarge;
    public static final int buttonCornerRadius = R.dimen.buttonCornerRadius;
    public static final int imageCornerRadius = R.dimen.imageCornerRadius;
    public static final int itemCornerRadius = R.dimen.itemCornerRadius;
    public static final int itemDisabledCornerWidth = R.dimen.itemDisabledCornerWidth;
    public static final int itemEnabledCornerWidth = R.dimen.itemEnabledCornerWidth;
}
