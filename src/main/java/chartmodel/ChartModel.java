package chartmodel;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * What a chart shows: its values, in order, and the colour of their line.
 */
public class ChartModel {
    private final List<Float> values = new ArrayList<>();
    private int color = Color.BLACK;

    public List<Float> getValues() {
        return values;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
