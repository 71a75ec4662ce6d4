// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// only the members the app calls, drawing a plain line chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** A line chart: data sets drawn as polylines over a linear value-to-pixel mapping. */
public class LineChart extends View {
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected IMarker mMarker;
    protected Highlight[] mIndicesToHighlight;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * The legend and description are only handed back by their getters and are never drawn,
     * whereas MPAndroidChart draws both by default.
     */
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private String noDataText = "No chart data available.";
    private boolean drawBorders = false;
    private int borderColor = Color.BLACK;
    private boolean touchEnabled = true;
    /**
     * The drag, pinch, scale, double-tap and grid-background flags are stored, but nothing in this
     * stub acts on them, so it never drags or zooms the way MPAndroidChart does.
     */
    private boolean dragEnabled = true;
    private boolean pinchZoom = false;
    private boolean scaleEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean drawMarkers = true;
    private boolean drawGridBackground = false;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) { super(context); init(); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); init(); }

    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); init(); }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }

    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Forgets the data and highlights. */
    public void clear() {
        data = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        prepareTransformers();
        invalidate();
    }

    public void setNoDataText(String text) { noDataText = text; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }
    public void setBorderColor(int color) { borderColor = color; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public boolean isDoubleTapToZoomEnabled() { return doubleTapToZoomEnabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoomEnabled = enabled; }
    public void setDrawMarkers(boolean enabled) { drawMarkers = enabled; }
    public boolean isDrawMarkersEnabled() { return drawMarkers; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public IMarker getMarker() { return mMarker; }
    public void setMarker(IMarker marker) { mMarker = marker; }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    /** True when an entry is highlighted. */
    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    public void highlightValue(Highlight highlight) {
        mIndicesToHighlight = highlight == null ? null : new Highlight[]{highlight};
        invalidate();
    }

    /**
     * Value ranges come straight from the data's minimum and maximum, without the extra top and
     * bottom space that MPAndroidChart's y axes add by default.
     */
    private void prepareTransformers() {
        float xMin = 0f, xMax = 1f, yMin = 0f, yMax = 1f;
        if (data != null && data.getEntryCount() > 0) {
            xMin = data.getXMin(); xMax = data.getXMax();
            yMin = data.getYMin(); yMax = data.getYMax();
        }
        if (xAxis.isAxisMinCustom()) xMin = xAxis.getAxisMinimum();
        if (xAxis.isAxisMaxCustom()) xMax = xAxis.getAxisMaximum();
        float lMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : yMin;
        float lMax = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : yMax;
        float rMin = axisRight.isAxisMinCustom() ? axisRight.getAxisMinimum() : yMin;
        float rMax = axisRight.isAxisMaxCustom() ? axisRight.getAxisMaximum() : yMax;
        mLeftAxisTransformer.prepareMatrixValuePx(xMin, xMax - xMin, lMax - lMin, lMin);
        mRightAxisTransformer.prepareMatrixValuePx(xMin, xMax - xMin, rMax - rMin, rMin);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float labels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? textPaint.getTextSize() * 1.5f : 0f;
        mViewPortHandler.setContent(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom() - labels);
        prepareTransformers();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            textPaint.setColor(Color.GRAY);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        prepareTransformers();
        for (LineDataSet set : data.getDataSets()) {
            if (set.getValues().isEmpty()) continue;
            Transformer t = getTransformer(set.getAxisDependency());
            Path path = new Path();
            boolean first = true;
            // Entries are always joined by straight segments; the set's mode, circles, values and
            // fill are not drawn.
            for (Entry e : set.getValues()) {
                float[] pt = new float[]{e.getX(), e.getY()};
                t.pointValuesToPixel(pt);
                if (first) path.moveTo(pt[0], pt[1]); else path.lineTo(pt[0], pt[1]);
                first = false;
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            canvas.drawPath(path, linePaint);
        }
        // X labels are spread evenly and always drawn below the content whatever the axis
        // position; no y labels, grid lines or axis lines are drawn.
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            textPaint.setColor(xAxis.getTextColor());
            int count = Math.max(2, xAxis.getLabelCount());
            float xMin = data.getEntryCount() > 0 ? (xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : data.getXMin()) : 0f;
            float xMax = data.getEntryCount() > 0 ? data.getXMax() : 1f;
            for (int i = 0; i < count; i++) {
                float value = xMin + (xMax - xMin) * i / (count - 1);
                float[] pt = new float[]{value, 0f};
                mLeftAxisTransformer.pointValuesToPixel(pt);
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(value, xAxis), pt[0],
                        mViewPortHandler.contentBottom() + textPaint.getTextSize(), textPaint);
            }
        }
        if (drawBorders) {
            borderPaint.setColor(borderColor);
            canvas.drawRect(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), borderPaint);
        }
        if (mMarker != null && drawMarkers && valuesToHighlight()) {
            Highlight h = mIndicesToHighlight[0];
            float[] pt = new float[]{h.getX(), h.getY()};
            mLeftAxisTransformer.pointValuesToPixel(pt);
            mMarker.refreshContent(entryFor(h), h);
            mMarker.draw(canvas, pt[0], pt[1]);
        }
    }

    private Entry entryFor(Highlight h) {
        if (data == null || h.getDataSetIndex() >= data.getDataSets().size()) return null;
        for (Entry e : data.getDataSets().get(h.getDataSetIndex()).getValues()) {
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }

    /** A tap highlights the entry nearest to it on the x axis. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return super.onTouchEvent(event);
        // Unlike MPAndroidChart, tapping the highlighted entry again keeps it highlighted instead
        // of clearing it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight best = null;
            float bestDistance = Float.MAX_VALUE;
            for (int i = 0; i < data.getDataSets().size(); i++) {
                LineDataSet set = data.getDataSets().get(i);
                for (Entry e : set.getValues()) {
                    float[] pt = new float[]{e.getX(), e.getY()};
                    getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
                    float distance = Math.abs(pt[0] - event.getX());
                    if (distance < bestDistance) { bestDistance = distance; best = new Highlight(e.getX(), e.getY(), i); }
                }
            }
            highlightValue(best);
        }
        return true;
    }
}
