package chartengine;

import android.util.Pair;
import android.view.View;

import chartmodel.ChartModel;

/**
 * Sizes the chart by View's own measure rule: it takes the size its parent gives (exact or at
 * most), and none when the parent leaves it unspecified, as its values have no size of their own.
 */
public class ChartCalculator {
    public Pair<Integer, Integer> calculate(ChartModel model, int widthMeasureSpec, int heightMeasureSpec) {
        return Pair.create(View.getDefaultSize(0, widthMeasureSpec), View.getDefaultSize(0, heightMeasureSpec));
    }
}
