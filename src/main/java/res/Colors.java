/*
 * Re-exposes color resource ids from R under the same names, so code in this package can reach
 * them without importing R; each field is a plain copy of R's int.
 */
package res;

import com.solnotor.clubcoops.R;

/**
 * The color resources that this package names, handed on from R.
 */
public final class Colors {
    private Colors() {
    }

    public static final int backgroundColor = R.color.backgroundColor;
    /**
     * The button colors cover fill, corner, stroke and text; a corner radius for buttons is in
     * Dimens.buttonCornerRadius.
     */
    public static final int buttonColor = R.color.buttonColor;
    public static final int buttonCornerColor = R.color.buttonCornerColor;
    public static final int buttonStrokeColor = R.color.buttonStrokeColor;
    public static final int buttonTextColor = R.color.buttonTextColor;
    public static final int cardBackgroundColor = R.color.cardBackgroundColor;
    public static final int headerBackground = R.color.headerBackground;
    public static final int iconColor = R.color.iconColor;
    public static final int imageColor = R.color.imageColor;
    /**
     * The item colors come in states: Disabled and Enabled each have background, corner, icon and
     * title colors, Selected and Unselected have background, icon and title but no corner, and the
     * plain itemIconColor, itemTitleColor and itemSubtitleColor carry no state.
     */
    public static final int itemDisabledBackgroundColor = R.color.itemDisabledBackgroundColor;
    public static final int itemDisabledIconColor = R.color.itemDisabledIconColor;
    public static final int itemDisabledTitleColor = R.color.itemDisabledTitleColor;
    public static final int itemIconColor = R.color.itemIconColor;
    public static final int itemSelectedBackgroundColor = R.color.itemSelectedBackgroundColor;
    public static final int itemSelectedIconColor = R.color.itemSelectedIconColor;
    public static final int itemSelectedTitleColor = R.color.itemSelectedTitleColor;
    public static final int itemSubtitleColor = R.color.itemSubtitleColor;
    public static final int itemTitleColor = R.color.itemTitleColor;
    public static final int keywordColor = R.color.keywordColor;
    /**
     * Overlay has background, icon and title colors only.
     */
    public static final int overlayBackgroundColor = R.color.overlayBackgroundColor;
    public static final int overlayIconColor = R.color.overlayIconColor;
    public static final int overlayTitleColor = R.color.overlayTitleColor;
    public static final int primaryBackgroundColor = R.color.primaryBackgroundColor;
    public static final int primaryColor = R.color.primaryColor;
    public static final int primaryTextColor = R.color.primaryTextColor;
    public static final int secondaryColor = R.color.secondaryColor;
    public static final int subtitleColor = R.color.subtitleColor;
    public static final int surfaceColor = R.color.surfaceColor;
    public static final int tertiaryColor = R.color.tertiaryColor;
    public static final int textColorPrimary = R.color.textColorPrimary;
    public static final int textColorSecondary = R.color.textColorSecondary;
    public static final int titleColor = R.color.titleColor;
    /**
     * toolbarIconColor, toolbarTitleColor and toolbarBackgroundColor are separate resources from
     * AppColors.toolbarColor in this package.
     */
    public static final int toolbarIconColor = R.color.toolbarIconColor;
    public static final int toolbarTitleColor = R.color.toolbarTitleColor;
    /**
     * Only the Disabled and Enabled corner colors have widths to match,
     * Dimens.itemDisabledCornerWidth and itemEnabledCornerWidth.
     */
    public static final int itemDisabledCornerColor = R.color.itemDisabledCornerColor;
    public static final int itemEnabledBackgroundColor = R.color.itemEnabledBackgroundColor;
    public static final int itemEnabledCornerColor = R.color.itemEnabledCornerColor;
    public static final int itemEnabledIconColor = R.color.itemEnabledIconColor;
    public static final int itemEnabledTitleColor = R.color.itemEnabledTitleColor;
    public static final int itemUnselectedBackgroundColor = R.color.itemUnselectedBackgroundColor;
    public static final int itemUnselectedIconColor = R.color.itemUnselectedIconColor;
    public static final int itemUnselectedTitleColor = R.color.itemUnselectedTitleColor;
    /**
     * toolbarBackgroundColor sits apart from the other toolbar colors; declaration order has no
     * effect, since every field is an independent constant.
     */
    public static final int toolbarBackgroundColor = R.color.toolbarBackgroundColor;
}
