package chartengine;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import chartmodel.ChartModel;

/**
 * Reads the chart view's attributes into the model: android:color is the colour of its line.
 */
public class InputHandler {
    private final ChartModel model;

    public InputHandler(ChartModel model) {
        this.model = model;
    }

    public void init(Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, new int[] {android.R.attr.color});
        model.setColor(a.getColor(0, model.getColor()));
        a.recycle();
    }
}
