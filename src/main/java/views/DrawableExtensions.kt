package views

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RotateDrawable
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes

/**
 * The angle the drawable turns through over its level range, in degrees: 0..360 gives 360.
 */
fun RotateDrawable.getSweepAngle(): Float = toDegrees - fromDegrees

/**
 * Dashes the stroke of the shape the drawable turns: dashWidth long, dashGap apart.
 */
fun RotateDrawable.applyRotateStyle(strokeWidth: Int, @ColorInt color: Int, dashWidth: Float, dashGap: Float) {
    (drawable as GradientDrawable).setStroke(strokeWidth, color, dashWidth, dashGap)
}

/** Draws the bar's progress in the color. */
fun ProgressBar.tint(@ColorInt color: Int) {
    progressTintList = ColorStateList.valueOf(color)
}

/**
 * Gives the ring the bar draws (a RotateDrawable around a ring shape) the thickness of the
 * dimension resource.
 */
fun ProgressBar.styleCircleStroke(@DimenRes stroke: Int) {
    ((progressDrawable as RotateDrawable).drawable as GradientDrawable).setThickness(resources.getDimensionPixelSize(stroke))
}

/** The animated value of an int animation. */
fun ValueAnimator.currentIntValue(): Int = animatedValue as Int

/** The animated value, of the type the animation evaluates. */
fun ValueAnimator.currentValue(): Any = animatedValue
