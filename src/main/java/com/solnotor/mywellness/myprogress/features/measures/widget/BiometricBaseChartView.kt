/*
 * Base for the biometric line charts on top of the charting library's LineChart. It builds chart
 * entries from descriptor trend values, and it routes touches on a visible MeasureMarkerView to
 * the marker instead of the chart.
 */
package com.solnotor.mywellness.myprogress.features.measures.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import app.biometric.BiometricDescriptor
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.solnotor.mywellness.myprogress.features.measures.biometric.MeasureMarkerView

abstract class BiometricBaseChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LineChart(context, attrs, defStyleAttr) {

    /**
     * Attaches the data payload only when one is given, so entries without data keep the library's
     * default.
     */
    protected fun createEntry(x: Number, y: Number, data: Any? = null): Entry {
        return if (data != null) {
            Entry(x.toFloat(), y.toFloat(), data)
        } else {
            Entry(x.toFloat(), y.toFloat())
        }
    }

    /**
     * The x value is the list index (0, 1, 2 and so on), not a date, so trend points are spaced
     * evenly however far apart the measures were taken.
     */
    fun BiometricDescriptor.toChartEntries(): List<Entry> = trendMeasures.map { it.value }.createEntries()

    private fun List<Double>.createEntries(): List<Entry> {
        return mapIndexed { index, value -> createEntry(index.toFloat(), value.toFloat()) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // touches inside the drawn marker's bounds are handed to the marker
        if (mMarker != null && isDrawMarkersEnabled && valuesToHighlight() && marker is MeasureMarkerView) {
            val marker = marker as MeasureMarkerView // get reference to the marker
            // The hit area is the marker's last drawing position plus its measured size.
            val markerBounds = Rect(
                marker.drawingPosX.toInt(),
                marker.drawingPosY.toInt(),
                marker.drawingPosX.toInt() + marker.width,
                marker.drawingPosY.toInt() + marker.height
            )
            if (markerBounds.contains(event.x.toInt(), event.y.toInt())) {
                marker.dispatchTouchEvent(event) // dispatch touch event to the marker
                // Returning true consumes the event, so a tap on the marker does not also reach
                // the chart's highlight handling.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

}
