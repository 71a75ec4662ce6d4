/*
 * Shows a circular progress value that can go past one lap. A base bar fills up to max, an
 * overflow bar shows what is left over in the current lap, and a rotator is turned to the position
 * within that lap. Every bar and rotator update goes through the progress setter, and
 * setOverflowing switches colors and strokes between the normal look and the overflow look.
 * animateTo moves toward a target one lap boundary at a time through animateStep and
 * animateStepWithLap, and a sweep from animateToFull may run first. Each value is reported through
 * onUpdate and each upward lap through onLap, and SavedState keeps progress and max across state
 * restoration.
 */
package com.solnotor.mywellness.results.features.widget.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RotateDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import com.solnotor.clubcoops.results.R
import app.results.ui.ProgressOverflowBinding
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import app.extensions.getFacilityHeaderColor
import app.extensions.getPrimaryColor
import app.extensions.getSecondaryColor
import views.applyRotateStyle
import views.currentIntValue
import views.currentValue
import views.styleCircleStroke
import views.tint

/**
 * Custom ProgressView, supporting overflow progression <br>
 * Overflow logic is always enabled with additional view and one box progressView. To make it more readable: <br><br>
 * <b>max</b> = animation until 1 lap <br>
 * <b>progress</b> = animation to actual progress (can be bigger than 'max' to achieve overflow logic) <br> <br>
 * Once progress reaches 'max', the base bar stays full and the overflow bar shows the rest of the current lap <br>
 * <br>
 * Example:
 * Progress View with basic values
 * <pre class="prettyprint">
 *     OverflowProgressView progressView = new OverflowProgressView(context);
 *     progressView.setMax(100);
 *     progressView.setProgress(50);
 * </pre>
 */
class OverflowProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val overflowColor: Int = context.getFacilityHeaderColor()
    private val indicatorColor: Int = context.getSecondaryColor()
    /**
     * Alpha 85 of 255 gives a see-through form of the indicator color, used for the dashed rotate
     * background and for the line stroke when not overflowing.
     */
    private val overflowStrokeColor: Int = ColorUtils.setAlphaComponent(indicatorColor, 85)

    private val fillColor: Int = context.getPrimaryColor()
 
    /**
     * Size of one lap, shared by both bars so a full bar means one lap; the progress setter
     * divides by it, so it has to be set before progress.
     */
    var max: Int = 0
        set(value) {
            field = value
            binding?.progressBar?.max = value
            binding?.overflowBar?.max = value
        }
    var progress: Int = 0
        set(value) {
            field = value
            // Example with max 100: 40 fills the base bar to 40 and turns the rotator 144 degrees,
            // while 250 keeps the base bar full, sets the overflow bar to 50 and turns the rotator
            // 180 degrees.
            when {
                // A zero max would divide by zero below, so progress is forced to 0 instead.
                max == 0 -> {
                    field = 0
                    setOverflowing(false)
                }
                value < max -> {
                    binding?.progressBar?.progress = value
                    binding?.rotator?.rotation = 360f * field / max
                    // Falling back below one lap leaves overflow mode, which also empties the
                    // overflow bar.
                    if (overflowing) setOverflowing(false)
                }
                else -> {
                    // Skips the write when the base bar is already full, so frames past the first
                    // lap don't set it again.
                    if (binding?.progressBar?.progress != max) {
                        binding?.progressBar?.progress = max
                    }
                    // Exactly max or any multiple of it gives 0, so the overflow bar empties at
                    // each lap boundary.
                    val overflow = field % max
                    binding?.overflowBar?.progress = overflow
                    binding?.rotator?.rotation = 360f * overflow / max
                    if (!overflowing) setOverflowing(true)
                }
            }
        }

    /**
     * Records the current look so that setOverflowing runs only on a switch, not on every progress
     * change.
     */
    private var overflowing = false
    /**
     * Inflated with this view as parent; the casts in init and setOverflowing require the layout's
     * drawables to be a GradientDrawable and a RotateDrawable.
     */
    private var binding: ProgressOverflowBinding? =
        ProgressOverflowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        isSaveEnabled = true

        binding?.progressBar?.tint(indicatorColor)
        binding?.overflowBar?.tint(overflowColor)
        (binding?.fillImage?.drawable as GradientDrawable).setColor(fillColor)
        (binding?.rotateView?.background as RotateDrawable).applyRotateStyle(
            resources.getDimensionPixelSize(R.dimen.circleStroke),
            overflowStrokeColor,
            resources.getDimension(R.dimen.lineWidth),
            resources.getDimension(R.dimen.dashGap)
        )

        binding?.sweepBar?.styleCircleStroke(R.dimen.circleStroke)
        binding?.progressBar?.styleCircleStroke(R.dimen.circleStroke)
        binding?.overflowBar?.styleCircleStroke(R.dimen.circleStroke)

        // Starts in the normal look, which also sets the line and fill strokes that the steps
        // above leave unset.
        setOverflowing(false)
    }

    override fun onSaveInstanceState(): Parcelable? {
        // When the parent gives no state, nothing is wrapped and null is returned.
        val superState: Parcelable = super.onSaveInstanceState() ?: return null

        return SavedState(superState, progress, max)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.getSuperState())
        // Max is restored before progress because the progress setter divides by max and forces
        // progress to 0 while max is 0.
        max = state.getMax()
        progress = state.getProgress()
    }

    /**
     * onEnd fires once, when the sweep passes two thirds (past 66 for max 100, because of integer
     * division), not when the animation ends, so the caller's work overlaps the rest of the sweep.
     */
    fun animateToFull(onEnd: () -> Unit) {
        var endReached = false
        // Restarts the sweep from empty and hides the rotator until the two-thirds point is
        // reached.
        binding?.sweepBar?.progress = 0
        binding?.rotator?.isVisible = false
        binding?.sweepBar?.max?.let { max ->
            ObjectAnimator.ofInt(binding?.sweepBar, "progress", max)
                .setDuration(1332L)
                .apply {
                    addUpdateListener {
                        // endReached keeps later frames from calling onEnd again.
                        if (!endReached && it.currentIntValue() > max / 3 * 2) {
                            endReached = true
                            binding?.rotator?.isVisible = true
                            // when full progress animation is in the 2/3 do logic handling
                            onEnd()
                        }
                    }
                }
                .also { it.start() }
        }
    }

    /**
     * Starts a lap-by-lap animation toward value; onUpdate receives every in-between progress, and
     * onLap receives the lap number each time an upward lap is completed.
     */
    fun animateTo(value: Int, onUpdate: ((progress: Int) -> Unit), onLap: ((turn: Int) -> Unit)) {
        // Shared by reference across all recursive steps so the sweep runs at most once, and only
        // when starting from zero progress.
        val needFullAnimation = Ref.BooleanRef()
        needFullAnimation.element = progress == 0
        animateStep(this@OverflowProgressView, value, needFullAnimation, onUpdate, onLap)
    }

    /**
     * In overflow mode the base bar stays full at half alpha in the overflow color behind the
     * overflow bar, and the line and fill take the overflow color; otherwise they go back to the
     * indicator colors.
     */
    private fun setOverflowing(value: Boolean) {
        if (value) {
            binding?.progressBar?.progress = max
            binding?.progressBar?.alpha = 0.5f
            binding?.progressBar?.tint(overflowColor)
            (binding?.lineImage?.drawable as GradientDrawable).setStroke(
                resources.getDimensionPixelSize(R.dimen.lineWidth), overflowColor
            )
            (binding?.fillImage?.drawable as GradientDrawable).setStroke(
                resources.getDimensionPixelSize(R.dimen.indicatorStroke), overflowColor
            )
        } else {
            // Leaving overflow empties the overflow bar so that only the base bar shows.
            binding?.overflowBar?.progress = 0
            binding?.progressBar?.alpha = 1f
            binding?.progressBar?.tint(indicatorColor)
            (binding?.lineImage?.drawable as GradientDrawable).setStroke(
                resources.getDimensionPixelSize(R.dimen.lineWidth), overflowStrokeColor
            )
            (binding?.fillImage?.drawable as GradientDrawable).setStroke(
                resources.getDimensionPixelSize(R.dimen.indicatorStroke), indicatorColor
            )
        }
        overflowing = value
    }

    /**
     * Parcels progress and max on top of the FrameLayout's own state; writeToParcel and
     * createFromParcel must keep the same order, progress first and then max.
     */
    class SavedState(
        private val parcelable: Parcelable,
        private val progress: Int,
        private val max: Int
    ) : BaseSavedState(parcelable) {

        fun getMax() = max
        fun getProgress() = progress

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SavedState) return false
            if (parcelable != other.parcelable) return false
            if (progress != other.progress) return false
            if (max != other.max) return false

            return true
        }

        override fun hashCode(): Int {
            var result = parcelable.hashCode()
            result = 31 * result + progress
            result = 31 * result + max
            return result
        }

        override fun toString(): String {
            return "SavedState(parcelable=$parcelable, progress=$progress, max=$max)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(progress)
            out.writeInt(max)
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            /**
             * Reads the base state first, then progress and max in the order that writeToParcel
             * wrote them.
             */
            override fun createFromParcel(parcel: Parcel): SavedState =
                SavedState(BaseSavedState.CREATOR.createFromParcel(parcel).superState, parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Plans one step of animateTo, crossing at most one lap boundary; animateStepWithLap calls
         * back here after each boundary. Example with max 100, progress 30 and value 250: the
         * turns are 0 and 2, so this step goes to 100. The next step goes from 100 to 200, and the
         * last goes to 250 with turnDifference 0, which ends the chain.
         */
        private fun animateStep(
            view: OverflowProgressView,
            value: Int,
            needFullAnimation: Ref.BooleanRef,
            onUpdate: ((progress: Int) -> Unit),
            onLap: ((turn: Int) -> Unit)
        ) {
            if (view.max != 0) {
                val actualTurn = view.progress / view.max
                // Integer division gives whole laps, so the sign gives the direction and the size
                // gives how many boundaries remain.
                val turnDifference = value / view.max - actualTurn
                var valueToSet = value
                if (turnDifference > 0) {
                    // stop at the end of the next lap at most
                    valueToSet = min(value, (actualTurn + 1) * view.max)
                } else if (turnDifference < 0) {
                    // clamp the value to previous lap
                    valueToSet = max(value, (actualTurn - 1) * view.max)
                }
                // The sweep plays first and the step starts from its two-thirds callback; the flag
                // is cleared right away so later steps skip the sweep.
                if (needFullAnimation.element) {
                    view.animateToFull {
                        animateStepWithLap(view, valueToSet, onUpdate, turnDifference, onLap, value, needFullAnimation)
                    }
                    needFullAnimation.element = !needFullAnimation.element
                } else {
                    animateStepWithLap(view, valueToSet, onUpdate, turnDifference, onLap, value, needFullAnimation)
                }
            } else {

                // With no lap size there is nothing to step through, so only the sweep plays and
                // the current progress is reported once.
                view.animateToFull {
                    onUpdate(view.progress)
                }
            }
        }

        /**
         * Animates progress from its current value to animateTo; value is the final target, passed
         * on so the next step can still aim at it.
         */
        private fun animateStepWithLap(
            view: OverflowProgressView,
            animateTo: Int,
            onUpdate: ((progress: Int) -> Unit),
            turnDifference: Int,
            onLap: ((turn: Int) -> Unit),
            value: Int,
            needFullAnimation: Ref.BooleanRef
        ) {
            val animator = ValueAnimator().also { animator ->
                animator.setObjectValues(view.progress, animateTo)
                // Rounds rather than truncating, so the last frame lands exactly on animateTo.
                animator.setEvaluator(TypeEvaluator<Int> { fraction, startValue, endValue ->
                    (startValue + (endValue - startValue) * fraction).roundToInt()
                })
                // one lap has 2000 ms as base value, more progress means linear growing
                animator.duration = 2000L * abs(animateTo - view.progress) / view.max
                animator.interpolator = DecelerateInterpolator()
                animator.addUpdateListener {
                    // Going through the progress setter updates the bars, the rotator and overflow
                    // mode on every frame.
                    view.progress = animator.currentValue() as Int
                    onUpdate(view.progress)
                }
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) { }
                    override fun onAnimationCancel(animation: Animator) { }
                    override fun onAnimationRepeat(animation: Animator) { }

                    override fun onAnimationEnd(animation: Animator) {
                        // A nonzero difference means a lap boundary was just reached, so the next
                        // step starts toward the same final value.
                        if (turnDifference != 0) {
                            animateStep(view, value, needFullAnimation, onUpdate, onLap)
                        }

                        // Only upward crossings report a lap; progress / max is the lap just
                        // completed, so 200 with max 100 reports 2.
                        if (turnDifference > 0) {
                            onLap(if (view.max == 0) 0 else view.progress / view.max)
                        }
                    }
                })
            }
            animator.start()
        }
    }
}
