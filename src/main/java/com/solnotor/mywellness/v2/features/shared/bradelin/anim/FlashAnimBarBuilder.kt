package com.solnotor.mywellness.v2.features.shared.bradelin.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import app.bradelin.anim.FlashAnimBarConfig
import app.bradelin.anim.FlashAnimator

/**
 * Builds the flash of a bar: the view's alpha runs from the start to the end fraction over the
 * configured duration.
 */
class FlashAnimBarBuilder(context: Context) : FlashAnimBarConfig(context) {

    override fun setView(view: View): FlashAnimBarBuilder {
        super.setView(view)
        return this
    }

    fun build(): FlashAnimator {
        val flash = ObjectAnimator.ofFloat(view, "alpha", startFraction, endFraction).setDuration(duration)
        interpolator?.let { flash.interpolator = it }
        return FlashAnimator(AnimatorSet().apply { play(flash) })
    }
}
