// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// only the members the app calls, drawing a plain line chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency axisDependency;
    private boolean drawTopYLabelEntry = true;
    private boolean drawZeroLine = false;

    public YAxis(AxisDependency position) { axisDependency = position; }

    public AxisDependency getAxisDependency() { return axisDependency; }
    public void setDrawTopYLabelEntry(boolean v) { drawTopYLabelEntry = v; }
    public void setDrawZeroLine(boolean v) { drawZeroLine = v; }
}
