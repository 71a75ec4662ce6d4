/*
 * Abstract base that gives subclasses fixed animation settings: a start fraction of 0.2, an end
 * fraction of 1.0, a 400 ms duration and no interpolator. The target view is stored through
 * setView, which returns the same instance for chaining.
 */
package app.bradelin.anim

import android.content.Context
import android.view.View
import android.view.animation.Interpolator

abstract class FlashAnimBarConfig(private val context: Context?) {
    private val defaultDuration = 400L
    protected val startFraction = 0.2f
    protected val endFraction = 1.0f
    protected val duration = defaultDuration
    private var currentView: View? = null
    protected val view: View?
        get() = currentView
    protected val interpolator: Interpolator? = null
    private var running = false

    open fun setView(view: View): FlashAnimBarConfig {
        currentView = view
        return this
    }

    protected val isRunning: Boolean
        get() = running
}
