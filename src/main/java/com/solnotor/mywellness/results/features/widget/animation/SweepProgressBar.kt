/*
 * Draws a ProgressBar whose ring drawable is a gradient running from transparent to a single
 * color, with ratio setting how many gradient stops there are. Setting ratio rebuilds the gradient
 * colors, and onDraw clips the ring to one half of the view depending on how far progress has
 * come.
 */
package com.solnotor.mywellness.results.features.widget.animation

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RotateDrawable
import android.util.AttributeSet
import android.widget.ProgressBar
import app.results.ResultIds
import app.extensions.getFacilityHeaderColor
import views.getSweepAngle

/**
 * ProgressBar whose rotate drawable is drawn as a gradient of [ratio] colors,
 * only the last one being the progress color
 */
class SweepProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    private val defaultColor: Int = context.getFacilityHeaderColor()

    var ratio: Int = 5
        set(value) {
            // Values below 2 are raised to 2, so the gradient always has a transparent start and a
            // colored end; ratio 5 gives four transparent stops followed by the tint color.
            field = maxOf(2, value)
            val rotateDrawable = progressDrawable as RotateDrawable
            val circle = rotateDrawable.drawable as GradientDrawable
            // Falls back to the facility header color when no progress tint is set.
            val color = progressTintList?.defaultColor ?: defaultColor
            val gradientColors = IntArray(field) { if (it == field - 1) color else Color.TRANSPARENT }
            circle.colors = gradientColors
            invalidate()
        }

    private val clipRect = Rect()

    init {
        val sa: TypedArray = context.obtainStyledAttributes(attrs, ResultIds.resultIds)
        // Runs the setter once so that the gradient is built even when the attribute is missing
        // and the default of 5 is used.
        ratio = sa.getInteger(0, 5)
        sa.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Restoring to this saved count keeps the clip from affecting anything drawn after this
        // view.
        val state = canvas.save()
        val rotateDrawable = progressDrawable as RotateDrawable
        val sweepAngle = rotateDrawable.getSweepAngle()
        val amplitude = 180 * (max / sweepAngle)
        // With ratio 2 the whole ring is always drawn; otherwise only the right half is drawn
        // below amplitude and only the left half above twice amplitude.
        if (ratio > 2) {
            if (progress < amplitude) {
                // draw only right half if threshold not reached
                clipRect.set(width / 2, 0, width, height)
                canvas.clipRect(clipRect)
            }
            if (progress > amplitude * 2) {
                // draw only left half if threshold reached
                clipRect.set(0, 0, width / 2, height)
                canvas.clipRect(clipRect)
            }
        }
        // Zero progress draws no ring at all.
        if (progress > 0) {
            super.onDraw(canvas)
        }
        canvas.restoreToCount(state)
    }
}
