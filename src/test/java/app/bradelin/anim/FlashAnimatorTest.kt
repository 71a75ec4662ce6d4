/*
 * Runs the flash on a plain view built from a set-up activity and advances the main looper past
 * the animation. The listener records start and stop as events and each progress fraction
 * separately. The test checks that start and stop each come once and in that order, that the
 * fractions never go down and end at 1.0, and that the view's alpha ends at 1.0.
 */
package app.bradelin.anim

import android.app.Activity
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The flash of a bar: alpha from 0.2 to 1.0 in 400 ms, reported as start, fractions and stop. */
@RunWith(RobolectricTestRunner::class)
class FlashAnimatorTest {

    @Test
    fun theFlashRunsTheBarsAlphaUpAndReportsItsProgressAsAFraction() {
        val bar = View(Robolectric.buildActivity(Activity::class.java).setup().get())
        val events = mutableListOf<String>()
        val fractions = mutableListOf<Float>()
        FlashAnimator.create(bar.context).build().setView(bar).build().startAnimation(object : FlashAnimator.AnimationListener {
            override fun onStart() { events.add("start") }
            override fun onStop() { events.add("stop") }
            override fun onProgress(progress: Float) { fractions.add(progress) }
        })
        // 500 ms covers the whole 400 ms flash, so the animation has ended and onStop has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(listOf("start", "stop"), events)
        assertEquals(1.0f, bar.alpha, 0.001f)
        // Sorting leaves the list unchanged only if the fractions never decreased.
        assertEquals(fractions.sorted(), fractions)
        assertEquals(1.0f, fractions.last(), 0.001f)
    }
}
