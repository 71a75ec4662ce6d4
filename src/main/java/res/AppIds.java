/*
 * Gives this package Java names for view ids from R, each field holding R's own value unchanged.
 */
package res;

import com.solnotor.clubcoops.R;

/**
 * The id resources that this package names, handed on from R.
 */
public final class AppIds {
    private AppIds() {
    }

    /**
     * The month ids pair with year ids by suffix (Card, Date, Unit, Value); yearMaxValue,
     * yearMaxValueContainer and yearMaxValueLabel have no month counterpart.
     */
    public static final int monthCard = R.id.monthCard;
    public static final int monthDate = R.id.monthDate;
    public static final int monthUnit = R.id.monthUnit;
    public static final int monthValue = R.id.monthValue;
    public static final int recoverPasswordTransitionView = R.id.recoverPasswordTransitionView;
    public static final int socialSecondaryTransitionView = R.id.socialSecondaryTransitionView;
    public static final int socialTransitionView = R.id.socialTransitionView;
    public static final int welcomeTransitionView = R.id.welcomeTransitionView;
    public static final int yearCard = R.id.yearCard;
    public static final int yearDate = R.id.yearDate;
    public static final int yearMaxValue = R.id.yearMaxValue;
    public static final int yearMaxValueContainer = R.id.yearMaxValueContainer;
    public static final int yearMaxValueLabel = R.id.yearMaxValueLabel;
    public static final int yearUnit = R.id.yearUnit;
    public static final int yearValue = R.id.yearValue;
}
