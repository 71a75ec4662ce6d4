// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// only the members the app calls, drawing a plain line chart.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private boolean drawLabels = true;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean centerAxisLabels = false;
    private boolean drawLimitLinesBehindData = false;
    private int labelCount = 6;
    private boolean forceLabels = false;
    private Float axisMinimum = null;
    private Float axisMaximum = null;
    private IAxisValueFormatter valueFormatter;

    public void setDrawLabels(boolean v) { drawLabels = v; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public void setDrawGridLines(boolean v) { drawGridLines = v; }
    public void setDrawAxisLine(boolean v) { drawAxisLine = v; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setCenterAxisLabels(boolean v) { centerAxisLabels = v; }
    public void setDrawLimitLinesBehindData(boolean v) { drawLimitLinesBehindData = v; }
    /**
     * The count is stored as given, where MPAndroidChart clamps it to 2–25.
     */
    public void setLabelCount(int count, boolean force) { labelCount = count; forceLabels = force; }
    public int getLabelCount() { return labelCount; }
    public boolean isAxisMinCustom() { return axisMinimum != null; }
    public boolean isAxisMaxCustom() { return axisMaximum != null; }
    /**
     * Without a custom value this gives 0 here, where MPAndroidChart returns the range computed
     * from the data.
     */
    public float getAxisMinimum() { return axisMinimum == null ? 0f : axisMinimum; }
    public void setAxisMinimum(float min) { axisMinimum = min; }
    public float getAxisMaximum() { return axisMaximum == null ? 0f : axisMaximum; }
    public void setAxisMaximum(float max) { axisMaximum = max; }
    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : (value, axis) -> String.valueOf(value);
    }
    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }
}
