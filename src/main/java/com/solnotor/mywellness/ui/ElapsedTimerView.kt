/*
 * Shows a running elapsed time as "mm:ss", or "hh:mm:ss" once an hour is reached, with an optional
 * prefix and postfix. A java.util.Timer fires every second on its own thread. Each tick is posted
 * to the UI thread, where it adds 1000 ms under the lock, redraws the text and calls onTick.
 * Attaching to a window starts the timer only if autoStartWhenAttached is set, and detaching
 * always stops it.
 */
package com.solnotor.mywellness.ui

import android.content.Context
import android.util.AttributeSet
import com.solnotor.sdk.theme.widget.SolnotorTextView
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class ElapsedTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SolnotorTextView(context, attrs, defStyleAttr){

    private var timer: Timer? = null
    private val lock = Object()

    private var timerTask: TimerTask? = null

    var onTick: ((timer: Long) -> Unit)? = null

    var autoStartWhenAttached: Boolean = false

    /**
     * Elapsed milliseconds. The value is counted up by ticks or set through setTimer, never read
     * from a clock.
     */
    var currentTime: Long = 0
        private set

    var prefix: String = ""

    var postfix: String = ""


    private fun updateText(){
        val hours = TimeUnit.MILLISECONDS.toHours(currentTime)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(currentTime)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(currentTime)

        val hhmmss = if(hours > 0){
            val hhContribution = hours
            // Example for 3,725,000 ms: hours 1, minutes 62, seconds 3725. So mm = 62 - 60 = 2, ss
            // = 3725 - 3720 = 5, and the text is "01:02:05".
            val mmContribution = minutes - TimeUnit.HOURS.toMinutes(hours)
            val ssContribution = seconds - TimeUnit.MINUTES.toSeconds(minutes)

            String.format("%02d:%02d:%02d", hhContribution, mmContribution, ssContribution)
        }else{
            // Hours is 0 in this branch, so minutes is already below 60. For example, 65,000 ms
            // gives "01:05".
            val mmContribution = minutes - TimeUnit.HOURS.toMinutes(hours)
            val ssContribution = seconds - TimeUnit.MINUTES.toSeconds(minutes)

            String.format("%02d:%02d", mmContribution, ssContribution)
        }

        // A blank prefix or postfix is left out together with its separating space.
        text = ((if(prefix.isNotBlank()) "$prefix " else "") + hhmmss + if(postfix.isNotBlank()) " $postfix" else "")

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if(autoStartWhenAttached) startTimer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        stopTimer()
    }

    fun setTimer(timer: Long){
        synchronized(lock){
            currentTime = timer
            updateText()
        }
    }

    fun startTimer() {
        // Stopping first keeps a repeated start from leaving two timers running.
        stopTimer()

        timerTask = object : TimerTask(){
            override fun run() {

                // run() executes on the Timer thread, so the change is posted to the UI thread,
                // where the text may be set.
                post {
                    synchronized(lock){
                        currentTime += 1000
                        updateText()
                        onTick?.invoke(currentTime)
                    }
                }

            }
        }

        timer = Timer()
        // The delay is 0, so the first tick adds 1000 ms straight after the start.
        timer?.scheduleAtFixedRate(timerTask, 0, 1000)
    }

    fun stopTimer() {
        timer?.cancel()
        timer = null

        timerTask?.cancel()
        timerTask = null
    }
}
