/*
 * Gives CountdownChallengeView and a plain CountDownWidget the same digit, then advances the main
 * looper two seconds, showing that only the plain widget moves on.
 */
package com.solnotor.mywellness.challengenew.widget

import android.widget.TextView
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.ui.core.widget.CountDownWidget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CountdownChallengeViewTest {

    @Test
    fun challengeCountdownShowsTheTimeButNeverTicksWhileAPlainWidgetCountsDown() {
        val context = RuntimeEnvironment.getApplication()
        val challenge = CountdownChallengeView(context, null)
        val plain = CountDownWidget(context)

        challenge.setTitle("Ends in")
        // The digit is in milliseconds: 90000 ms is 1 minute 30 seconds, shown as 00:01:30.
        challenge.setDigit("90000")
        plain.setDigit("90000")
        // Two seconds of looper time take the plain widget from 00:01:30 to 00:01:28, while the
        // challenge view keeps its first value.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        assertEquals("Ends in", challenge.findViewById<TextView>(R.id.countdown_title)!!.text.toString())
        assertEquals("00:01:30", challenge.findViewById<TextView>(R.id.countdown_value)!!.text.toString())
        assertEquals("00:01:28", plain.findViewById<TextView>(R.id.countdown_value)!!.text.toString())
    }
}
