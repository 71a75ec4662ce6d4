/*
 * Re-exports the attribute arrays and indices of two custom widgets from R under constant names,
 * for widget code that reads its styled attributes.
 */
package app.theme.view;

import com.solnotor.clubcoops.R;

/**
 * The styleable resources of the themed widgets, handed on from R.
 */
public final class ThemeStyleable {
    /**
     * No instances: only the constants are used.
     */
    private ThemeStyleable() {
    }

    /**
     * The array goes to obtainStyledAttributes, and the seven index constants after it address the
     * TypedArray that call returns.
     */
    public static final int[] SOLNOTOR_RELATIVE_LAYOUT = R.styleable.SolnotorRelativeLayout;
    public static final int SOLNOTOR_RELATIVE_LAYOUT_THEME_TYPE = R.styleable.SolnotorRelativeLayout_solnotorLayoutThemeType;
    public static final int SOLNOTOR_RELATIVE_LAYOUT_CORNER_TYPE = R.styleable.SolnotorRelativeLayout_solnotorLayoutCornerType;
    public static final int SOLNOTOR_RELATIVE_LAYOUT_CORNER_RADIUS = R.styleable.SolnotorRelativeLayout_solnotorLayoutCornerRadius;
    public static final int SOLNOTOR_RELATIVE_LAYOUT_TOP_LEFT_RADIUS = R.styleable.SolnotorRelativeLayout_solnotorLayoutTopLeftRadius;
    public static final int SOLNOTOR_RELATIVE_LAYOUT_TOP_RIGHT_RADIUS = R.styleable.SolnotorRelativeLayout_solnotorLayoutTopRightRadius;
    public static final int SOLNOTOR_RELATIVE_LAYOUT_BOTTOM_LEFT_RADIUS = R.styleable.SolnotorRelativeLayout_solnotorLayoutBottomLeftRadius;
    public static final int SOLNOTOR_RELATIVE_LAYOUT_BOTTOM_RIGHT_RADIUS = R.styleable.SolnotorRelativeLayout_solnotorLayoutBottomRightRadius;

    /**
     * Read the two indices below from the TypedArray obtained with this array, not with the
     * layout's array, since each index is a position within its own array.
     */
    public static final int[] SOLNOTOR_TEXT_INPUT_EDIT_TEXT = R.styleable.SolnotorTextInputEditText;
    public static final int SOLNOTOR_TEXT_INPUT_EDIT_TEXT_TEXT_STYLE = R.styleable.SolnotorTextInputEditText_solnotorInputTextStyle;
    public static final int SOLNOTOR_TEXT_INPUT_EDIT_TEXT_THEME_TYPE = R.styleable.SolnotorTextInputEditText_solnotorInputThemeType;
}
