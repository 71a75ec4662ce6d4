/*
 * Copies R.id values into constants of this package, so code here can name these ids without
 * importing R.
 */
package app.res;

import com.solnotor.clubcoops.R;

/**
 * The id resources that this package names, handed on from R.
 */
public final class AppIds {
    /**
     * Private so the class only holds constants.
     */
    private AppIds() {
    }

    public static final int bookmark = R.id.bookmark;
    public static final int chart = R.id.chart;
    public static final int date = R.id.date;
    public static final int primaryValue = R.id.primaryValue;
    public static final int secondaryUnit = R.id.secondaryUnit;
    public static final int secondaryValue = R.id.secondaryValue;
    public static final int title = R.id.title;
    public static final int unit = R.id.unit;
}
