// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// only the members the app calls, drawing a plain line chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) { this.dataSets = new ArrayList<>(Arrays.asList(dataSets)); }

    public List<LineDataSet> getDataSets() { return dataSets; }

    public int getEntryCount() { int n = 0; for (LineDataSet s : dataSets) n += s.getValues().size(); return n; }

    /** Removes every entry of every data set. */
    public void clearValues() { for (LineDataSet s : dataSets) s.clear(); }

    public float getXMin() { float m = Float.MAX_VALUE; for (LineDataSet s : dataSets) if (!s.getValues().isEmpty()) m = Math.min(m, s.getXMin()); return m; }
    public float getXMax() { float m = -Float.MAX_VALUE; for (LineDataSet s : dataSets) if (!s.getValues().isEmpty()) m = Math.max(m, s.getXMax()); return m; }
    public float getYMin() { float m = Float.MAX_VALUE; for (LineDataSet s : dataSets) if (!s.getValues().isEmpty()) m = Math.min(m, s.getYMin()); return m; }
    public float getYMax() { float m = -Float.MAX_VALUE; for (LineDataSet s : dataSets) if (!s.getValues().isEmpty()) m = Math.max(m, s.getYMax()); return m; }
}
