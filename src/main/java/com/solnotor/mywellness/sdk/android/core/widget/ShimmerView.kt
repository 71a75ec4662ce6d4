/*
 * A ValueAnimator sweeps progress from -1 to 2 every 1200 ms, repeating forever, from attach until
 * detach. Each step invalidates, and onDraw shifts a three-stop gradient half the view wide by
 * progress times width. CLAMP paints base grey beyond the gradient, so only the band moves. With
 * width 200, the band spans 0 to 100 before the shift. At -1 it sits at -200, off-screen; at 0.5
 * it covers 100 to 200; at 2 it has left at 400.
 */
package com.solnotor.mywellness.sdk.android.core.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * A grey placeholder block crossed by a moving light band while content loads.
 */
open class ShimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shaderMatrix = Matrix()
    private var progress = 0f
    private val animator = ValueAnimator.ofFloat(-1f, 2f).apply {
        duration = 1200
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        paint.shader = LinearGradient(
            0f, 0f, w.coerceAtLeast(1) / 2f, 0f,
            intArrayOf(BASE_COLOR, HIGHLIGHT_COLOR, BASE_COLOR), null, Shader.TileMode.CLAMP
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelling before super stops the update callbacks, and so the redraws, once the view
        // leaves its window.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        shaderMatrix.setTranslate(progress * width, 0f)
        paint.shader?.setLocalMatrix(shaderMatrix)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    companion object {
        private val BASE_COLOR = Color.rgb(0xE0, 0xE0, 0xE0)
        private val HIGHLIGHT_COLOR = Color.rgb(0xF5, 0xF5, 0xF5)
    }
}
