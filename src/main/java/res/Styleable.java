package res;

import com.solnotor.clubcoops.R;

/**
 * The styleable resources this package names, handed on from R.
 */
public final class Styleable {
    private Styleable() {
    }

    public static final int[] HRBarChartView = R.styleable.HRBarChartView;
    public static final int HRBarChartView_unitLabel = R.styleable.HRBarChartView_unitLabel;
}
