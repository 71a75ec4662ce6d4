/*
 * Draws coloured horizontal bands between y-values behind a LineChart, each with a right-aligned
 * label near the band's top. Zones are kept in a list filled by addZone. For each zone, onDraw
 * converts the two bounds to pixels with the left-axis transformer, fills the content width
 * between them, and draws the label. It calls super.onDraw last, so the chart lines are painted
 * over the bands.
 */
package com.solnotor.mywellness.ui.chart.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart
import kotlin.math.max
import kotlin.math.roundToInt

class HorizontalZoneLineChart : LineChart {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val zonePaint = Paint().apply { style = Paint.Style.FILL }
    private val textPaint = TextPaint().apply { isAntiAlias = true }

    var zones: MutableList<HorizontalZone> = ArrayList()
        private set

    /**
     * A reusable buffer of x,y pairs. Only the y slots 1 and 3 are written, and the x slots are
     * ignored when drawing.
     */
    private val pointBuffer = FloatArray(4)

    data class HorizontalZone(val color: Int, val lowerBound: Float, val upperBound: Float, val label: String, val textColor: Int, val textSize: Float, val textMarginTop: Float, val textMarginRight: Float)

    private fun Canvas.drawMultilineText(text: String, x: Float, y: Float, paint: TextPaint) {
        if (text.contains("\n")) {
            var cursorY = y
            text.split(Regex("\n")).forEach {
                drawText(it, x, cursorY, paint)
                // Each following line moves down by the rounded text size, with no extra line
                // spacing.
                cursorY += paint.textSize.roundToInt()
            }

        } else {
            drawText(text, x, y, paint)
        }
    }

    /**
     * Returns the width of the widest line, which is used to right-align multiline labels.
     */
    private fun TextPaint.measureMaxLineWidth(text: String) = text.split(Regex("\n")).let { lines -> lines.drop(1).fold(this.measureText(lines.first())){ maxWidth, l -> max(maxWidth, this.measureText(l))} }

    fun addZone(zone: HorizontalZone){
        zones.add(zone)
    }

    fun clearZones(){
        // This assigns a new list instead of clearing the old one, so a list obtained earlier from
        // zones keeps its entries.
        zones = ArrayList()
    }

    override fun onDraw(canvas: Canvas) {

        zones.forEach { zone ->

            pointBuffer[1] = zone.lowerBound
            pointBuffer[3] = zone.upperBound

            // Converts the values in place. Pixel y grows downward, so the upper bound becomes the
            // smaller pixel y, and pointBuffer[3] is the top edge of the rectangle.
            mLeftAxisTransformer.pointValuesToPixel(pointBuffer)

            zonePaint.color = zone.color

            canvas.drawRect(mViewPortHandler.contentLeft(), pointBuffer[3], mViewPortHandler.contentRight(), pointBuffer[1], zonePaint)

            textPaint.color = zone.textColor
            textPaint.textSize = zone.textSize

            // The label's x is contentRight minus the widest line and the right margin. Its first
            // baseline sits textMarginTop below the band's top edge.
            canvas.drawMultilineText(zone.label, mViewPortHandler.contentRight() - textPaint.measureMaxLineWidth(zone.label) - zone.textMarginRight, pointBuffer[3] + zone.textMarginTop, textPaint)
        }

        super.onDraw(canvas)
    }

}
