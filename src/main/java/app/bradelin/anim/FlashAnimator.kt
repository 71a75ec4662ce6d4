/*
 * Wraps an AnimatorSet and starts it, optionally reporting to an AnimationListener. When a
 * listener is given, startAnimation attaches a ListenerBridge and a progress callback to the set's
 * first child. The bridge forwards start and end. On end it strips every listener from that child,
 * so each startAnimation call wires its listener afresh and listeners do not pile up across runs.
 */
package app.bradelin.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context

class FlashAnimator(private val compositeAnim: AnimatorSet) {

    fun startAnimation(listener: AnimationListener?) {
        listener?.let { animationListener ->
            val childAnimations = compositeAnim.childAnimations
            // Throws if the set has no children, or if its first child is not an ObjectAnimator.
            val objectAnimator = childAnimations[0] as ObjectAnimator

            objectAnimator.addListener(ListenerBridge(animationListener, objectAnimator))
            objectAnimator.addUpdateListener{ dispatchProgress(animationListener, it) }
        }

        compositeAnim.start()
    }

    interface AnimationListener {
        fun onStart()
        fun onStop()
        fun onProgress(progress: Float)
    }

    companion object {
        fun create(context: Context): FlashAnimBarBuilderFactory {
            return FlashAnimBarBuilderFactory(context)
        }

        private fun dispatchProgress(
            animationListener: AnimationListener,
            valueAnimator: ValueAnimator
        ) {
            // Reports the child's animated fraction, not the elapsed time in milliseconds.
            animationListener.onProgress(valueAnimator.animatedFraction)
        }
    }

    class ListenerBridge(private val listener: AnimationListener, private val objectAnimator: ObjectAnimator) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            listener.onStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            listener.onStop()
            // This removes all listeners on the child, including any added outside this class.
            objectAnimator.removeAllListeners()
            objectAnimator.removeAllUpdateListeners()
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }
}
