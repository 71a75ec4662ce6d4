/*
 * Feeds setParticipantSummary pairs of a head count and a taking-part flag and reads back the
 * summary text, covering the wording for zero, singular and plural.
 */
package com.solnotor.mywellness.challengenew.widget

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solnotor.clubcoops.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParticipantsChallengeViewTest {

    @Test
    fun theSummaryCountsTheOthersWhenTheUserTakesPart() {
        val view = ParticipantsChallengeView(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        // The helper sets the same view again on each call, so each returned text reflects only
        // that call's arguments.
        fun summary(people: Int, me: Boolean): String {
            view.setParticipantSummary(people, me)
            return view.findViewById<TextView>(R.id.summaryText).text.toString()
        }
        assertEquals("You are taking part", summary(1, true))
        // When the user takes part, the count includes them: 2 gives 1 other person and 4 gives 3
        // other people.
        assertEquals("You and 1 other person are taking part", summary(2, true))
        assertEquals("You and 3 other people are taking part", summary(4, true))
        assertEquals("No participants yet", summary(0, false))
        assertEquals("4 participants", summary(4, false))
    }
}
