/*
 * Draws a chart marker for a highlighted biometric measure: a filled card shape with a pointing
 * arrow, with a month or year layout drawn on top of it. refreshContent fills that layout from the
 * Data attached to the highlighted Entry and sets the fill colour. The chart then calls draw,
 * which uses getOffsetForDrawingAtPoint to place the card below or above the point, and to its
 * left, centred on it or to its right. In the year layout, a touch shorter than 500 ms calls
 * performClick, which reaches the listener that hands the Data to onClick.
 */
package com.solnotor.mywellness.myprogress.features.measures.biometric

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.solnotor.mywellness.myprogress.features.measures.data.ChartTimeInterval
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import app.biometrics2.createFlexibleNumberFormat
import res.AppColors
import res.AppDimens
import res.AppIds
import res.AppLayouts
import app.prefs.DateUtils2
import app.prefs.getColorCompat
import app.prefs.getDimensionPixels
import app.prefs.screenWidth
import java.util.Calendar
import java.util.Date

/**
 * The inflated layout is fixed at construction by timeInterval, and refreshContent only looks up
 * views belonging to that same layout.
 */
@SuppressLint("ViewConstructor")
class MeasureMarkerView(
    context: Context,
    private val timeInterval: ChartTimeInterval,
    private val onClick: (Data) -> Unit
) :
    MarkerView(
        context,
        when (timeInterval) {
            ChartTimeInterval.MONTH -> AppLayouts.monthMarker
            ChartTimeInterval.YEAR -> AppLayouts.yearMarker
        }
    ) {


    // Fill colour of the card shape. refreshContent sets it to 0 when there is no Data, so the
    // shape is painted fully transparent.
    var markerColor = 0

    // Top-left corner of the card in chart coordinates, as placed by the last draw call.
    var drawingPosX = 0f
    var drawingPosY = 0f

    var arrowOffset = 0

    // Stored as the raw dimension plus arrowOffset, so arrowOffset must be assigned first, as init
    // does. Example: raw 10 with offset 4 stores 14.
    var arrowHeight = 0f
        set(value) {
            field = value + arrowOffset
        }
    var arrowWidth = 0f
    private var touchDownTime = 0L

    init {
        arrowOffset = context.getDimensionPixels(AppDimens.markerArrowOffset)
        markerColor = context.getColorCompat(AppColors.markerBackground)
        arrowWidth = context.getDimensionPixels(AppDimens.markerArrowWidth).toFloat()
        // The setter adds arrowOffset to the value
        arrowHeight = context.getDimensionPixels(AppDimens.markerArrowHeight).toFloat()
    }

    // The path is built in card-local coordinates, with the card at (0,0)-(width,height) and the
    // arrow tip past one edge, then shifted by posX + offset.x, posY + offset.y. The branch tests
    // repeat those in getOffsetForDrawingAtPoint, so the arrow tip ends at the highlighted point.
    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val offset = getOffsetForDrawingAtPoint(posX, posY)
        val state = canvas.save()
        val cornerRadius = 0
        val p = Path()

        // Draw the shape and arrow.
        // Align the shape to have view over the charge point.
        if (posY < height + arrowHeight) {
            /* Case with Arrow at top */
            p.moveTo(0F, 0F) // Top left

            // Example with width 200 and screen width 1080: posX 950 exceeds 880 and takes this
            // branch, posX 300 takes the middle branch and posX 80 the left one.
            if (posX > context.screenWidth() - width) {
                //Case with arrow at top right
                p.lineTo((width - arrowWidth / 2), 0F)
                // The tip y is -arrowHeight + arrowOffset, which is the raw arrow height above the
                // card. With stored height 14 and offset 4, the card top sits 14 below posY, so
                // the tip lands 4 px below the point.
                p.lineTo(width.toFloat(), -arrowHeight + arrowOffset)
                p.lineTo(width.toFloat(), 0F) // Top Right
            } else if (posX > width / 2) {
                //Case with arrow in the middle
                p.lineTo((width / 2f - arrowWidth / 2), 0F)
                p.lineTo(width / 2f, -arrowHeight + arrowOffset)
                p.lineTo((width / 2f + arrowWidth / 2), 0F)
            } else {
                //Case with arrow at top left
                p.lineTo(0F, -arrowHeight + arrowOffset)
                p.lineTo((0 + arrowWidth / 2).toFloat(), 0F)
            }

            p.lineTo((width + cornerRadius).toFloat(), 0F) // Top Right!!!
            p.lineTo((width + cornerRadius).toFloat(), (height + cornerRadius).toFloat()) // Bottom Right
            p.lineTo(0F, (height + cornerRadius).toFloat()) // Bottom Left
            p.lineTo(0F, 0F) // Top left
            p.offset(offset.x + posX, offset.y + posY)
        } else {
            /* Case with Arrow at bottom */
            p.moveTo(0F, 0F) // Top left
            p.lineTo((width + cornerRadius).toFloat(), 0F) // Top Right
            p.lineTo((width + cornerRadius).toFloat(), (height + cornerRadius).toFloat()) // Bottom Right

            if (posX > context.screenWidth() - width) {
                //Case with arrow at bottom right
                p.lineTo(width.toFloat(), height + arrowHeight - arrowOffset)
                p.lineTo((width - arrowWidth / 2).toFloat(), (height + cornerRadius).toFloat())
                p.lineTo(0F, (height + cornerRadius).toFloat()) // Bottom Left
            } else if (posX > width / 2) {
                //Case with arrow in the middle
                p.lineTo((width / 2f + arrowWidth / 2).toFloat(), (height + cornerRadius).toFloat())
                // Mirror of the top case: the tip sits the raw arrow height below the card bottom,
                // and the card bottom sits arrowHeight above posY.
                p.lineTo(width / 2f, height + arrowHeight - arrowOffset)
                p.lineTo((width / 2f - arrowWidth / 2).toFloat(), (height + cornerRadius).toFloat())
                p.lineTo(0F, (height + cornerRadius).toFloat()) // Bottom Left
            } else {
                //Case with arrow at bottom left
                p.lineTo((0 + arrowWidth / 2).toFloat(), (height + cornerRadius).toFloat())
                p.lineTo(0F, height + arrowHeight - arrowOffset)
                p.lineTo(0F, (height + cornerRadius).toFloat()) // Bottom Left
            }

            p.lineTo(0F, 0F) // Top left
            p.offset(offset.x + posX, offset.y + posY)
        }
        drawingPosX = offset.x + posX
        drawingPosY = offset.y + posY
        // Draw and restore the state.
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = markerColor

        canvas.drawPath(p, paint)
        // The layout is drawn after the fill so its views sit on top of the shape. Translating to
        // the card origin lets View.draw render the layout at the card position, and
        // restoreToCount then undoes the translate.
        canvas.translate(posX + offset.x, posY + offset.y)
        draw(canvas)
        canvas.restoreToCount(state)
    }

    // Mutates and returns the shared offset object. When posY is within height + arrowHeight of
    // the top, the card goes below the point. Otherwise it goes above, with its bottom arrowHeight
    // short of posY.
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        if (posY <= height + arrowHeight) {
            offset.y = arrowHeight
        } else {
            offset.y = -height.toFloat() - arrowHeight
        }

        // Near the right screen edge the card ends at posX. Past half a card width it is centred
        // on posX. Otherwise it starts at posX.
        if (posX > context.screenWidth() - width) {
            offset.x = -width.toFloat()
        } else {
            offset.x = 0f
            if (posX > width / 2) {
                offset.x = -(width / 2f)
            }
        }

        return offset
    }

    // Press duration is measured with wall-clock time between down and up. The event is passed to
    // the superclass in every case.
    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownTime = Calendar.getInstance().timeInMillis
            }
            MotionEvent.ACTION_UP -> {
                val time = Calendar.getInstance().timeInMillis - touchDownTime
                if (time < 500) {
                    performClick()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // A null entry, or an entry whose data is not a Data, takes the ?: branches that hide the
        // card and clear the fill colour.
        val markerData = e?.data as? Data
        val measureCardView = findViewById<View>(AppIds.monthCard)
        when (timeInterval) {
            ChartTimeInterval.MONTH -> {
                markerData?.apply {
                    findViewById<CardView>(AppIds.monthCard).visibility = View.VISIBLE
                    findViewById<MyWellnessTextView>(AppIds.monthValue).text =
                        createFlexibleNumberFormat().format(value)
                    findViewById<MyWellnessTextView>(AppIds.monthDate).text =
                        DateUtils2.formatDate(date, "d MMM")
                    findViewById<MyWellnessTextView>(AppIds.monthUnit).text =
                        unitString
                    markerColor = context.getColorCompat(AppColors.markerBackground)
                } ?: run {
                    findViewById<CardView>(AppIds.monthCard).visibility =
                        View.GONE
                    markerColor = 0
                }


            }
            ChartTimeInterval.YEAR -> {
                // Inside apply, this is the Data, so the click listener passes the Data shown at
                // that moment to onClick.
                markerData?.apply {
                    findViewById<CardView>(AppIds.yearCard).visibility = View.VISIBLE
                    // With a maximum, the max row replaces the unit line. Without one, the unit
                    // line shows unitString instead.
                    maxValue?.let {
                        findViewById<RelativeLayout>(AppIds.yearMaxValueContainer).visibility = View.VISIBLE
                        findViewById<MyWellnessTextView>(AppIds.yearMaxValueLabel).visibility = View.VISIBLE
                        findViewById<MyWellnessTextView>(AppIds.yearUnit).visibility = View.GONE
                        findViewById<MyWellnessTextView>(AppIds.yearMaxValue).text =
                            createFlexibleNumberFormat().format(it)
                    } ?: run {
                        findViewById<RelativeLayout>(AppIds.yearMaxValueContainer).visibility = View.GONE
                        findViewById<MyWellnessTextView>(AppIds.yearMaxValueLabel).visibility = View.GONE
                        findViewById<MyWellnessTextView>(AppIds.yearUnit).visibility = View.VISIBLE
                        findViewById<MyWellnessTextView>(AppIds.yearUnit).text = unitString
                    }
                    findViewById<MyWellnessTextView>(AppIds.yearValue).text =
                        createFlexibleNumberFormat().format(value)
                    findViewById<MyWellnessTextView>(AppIds.yearDate).text =
                        DateUtils2.formatDate(date, "MMM yyyy")
                    markerColor = context.getColorCompat(AppColors.markerBackground)
                    setOnClickListener { onClick.invoke(this) }
                } ?: run {
                    findViewById<CardView>(AppIds.yearCard).visibility =
                        View.GONE
                    markerColor = 0
                }
            }
        }
        // The superclass runs only after the views hold the new text and visibility.
        super.refreshContent(e, highlight)
    }

    companion object

    // Payload expected in Entry.data. maxValue is read only by the year layout, while unitString
    // appears in both layouts.
    data class Data(
        val date: Date,
        val value: Double,
        val maxValue: Double?,
        val unitString: String?
    )
}
