package com.solnotor.mywellness.sdk.android.ui.core.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.solnotor.clubcoops.R
import java.util.Locale

/**
 * Shows a remaining time as hh:mm:ss; while the countdown is enabled it goes down once a second
 * until zero.
 */
open class CountDownWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var remainingMillis = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val ticker = object : Runnable {
        override fun run() {
            remainingMillis = (remainingMillis - TICK_MS).coerceAtLeast(0)
            showRemaining()
            if (remainingMillis > 0) handler.postDelayed(this, TICK_MS)
        }
    }

    init {
        LayoutInflater.from(context).inflate(getLayoutResourceId(), this, true)
    }

    open fun getLayoutResourceId(): Int = R.layout.view_countdown_widget

    open fun isCountdownEnabled() = true

    /**
     * [digit] is the remaining time in milliseconds, as decimal text; text that is not a number
     * shows zero.
     */
    fun setDigit(digit: String) {
        handler.removeCallbacks(ticker)
        remainingMillis = digit.toLongOrNull()?.coerceAtLeast(0) ?: 0
        showRemaining()
        if (isCountdownEnabled() && remainingMillis > 0) handler.postDelayed(ticker, TICK_MS)
    }

    private fun showRemaining() {
        val seconds = remainingMillis / 1000
        findViewById<TextView>(R.id.countdown_value)?.text =
            String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(ticker)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val TICK_MS = 1000L
    }
}
