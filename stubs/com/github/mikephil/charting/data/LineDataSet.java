// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// only the members the app calls, drawing a plain line chart.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.components.YAxis;
import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private List<Entry> values;
    private final String label;
    private float cubicIntensity = 0.2f;
    private boolean drawCircles = true;
    private boolean drawValues = true;
    private boolean drawFilled = false;
    private int color = Color.rgb(140, 234, 255);
    private float lineWidth = 1f;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    public List<Entry> getValues() { return values; }
    /**
     * A new list replaces the old one, so the list given to the constructor keeps its entries,
     * whereas MPAndroidChart empties the list in place.
     */
    public void clear() { values = new ArrayList<>(); }
    public String getLabel() { return label; }
    public float getCubicIntensity() { return cubicIntensity; }
    /**
     * Stored unclamped; MPAndroidChart limits it to 0.05–1.
     */
    public void setCubicIntensity(float v) { cubicIntensity = v; }
    public void setDrawCircles(boolean v) { drawCircles = v; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawValues(boolean v) { drawValues = v; }
    public void setDrawFilled(boolean v) { drawFilled = v; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }
    public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { axisDependency = dependency; }
    public Mode getMode() { return mode; }
    public void setMode(Mode mode) { this.mode = mode; }

    float getXMin() { float m = Float.MAX_VALUE; for (Entry e : values) m = Math.min(m, e.getX()); return m; }
    float getXMax() { float m = -Float.MAX_VALUE; for (Entry e : values) m = Math.max(m, e.getX()); return m; }
    float getYMin() { float m = Float.MAX_VALUE; for (Entry e : values) m = Math.min(m, e.getY()); return m; }
    float getYMax() { float m = -Float.MAX_VALUE; for (Entry e : values) m = Math.max(m, e.getY()); return m; }
}
