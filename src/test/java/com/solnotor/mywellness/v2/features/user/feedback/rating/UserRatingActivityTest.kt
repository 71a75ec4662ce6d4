/*
 * Walks the rating survey from the home screen's Other tab: one choice per topic row, then
 * Continue, then the "tell us more" step that opens UserFeedbackActivity. Sent feedback is read
 * directly from the server store's record for the signed-in user, so each upload is checked where
 * it lands. The topic rated 0, Results, is expected to be carried into the written feedback.
 */
package com.solnotor.mywellness.v2.features.user.feedback.rating

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.user.feedback.UserFeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import start.AppLaunch
import testsupport.StandIn
import testsupport.signInOnStandIn
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class UserRatingActivityTest {

    @get:Rule val standIn = StandIn()

    @Test
    fun theSurveySendsARatingPerTopicThenTheWrittenFeedbackOnTheLowest() {
        val context = RuntimeEnvironment.getApplication()
        signInOnStandIn("rita@example.org")
        // sent is read again after each later step, and the test expects it to show the posts
        // those steps made.
        val sent = StandInServer.store().userByEmail("rita@example.org").feedback

        // the Other tab's "Rate the app"
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(context, HomeActivity.OTHER)).setup().get()
        // Rows are matched by their full text list rather than by index, so the lookup holds even
        // if the tab's rows are reordered.
        val rows = home.findViewById<ViewGroup>(R.id.homeTabScreens)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { AppLaunch.texts(it) == listOf("Rate the app") }.performClick()
        val survey = Robolectric.buildActivity(UserRatingActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        // choices: Not good (0), OK (1), Great (2)
        val continueButton = survey.findViewById<Button>(R.id.buttonContinue)
        // Each pair is a row id and the index of the child to click within it. The child index
        // equals the choice value listed in the comment above.
        val picks = listOf(R.id.ratingWorkout to 2, R.id.ratingResults to 0, R.id.ratingClassBooking to 1, R.id.ratingOutdoorTracking to 2)
        picks.forEach { (row, choice) -> survey.findViewById<ViewGroup>(row).getChildAt(choice).performClick() }
        // Continue is checked only after all four rows have a choice.
        assertTrue(continueButton.isEnabled)
        continueButton.performClick()

        // Waiting for textContinue to exist holds the upload assertion until the survey has moved
        // to its next step.
        waitFor { survey.findViewById<View>(R.id.textContinue) != null }
        // sent side by side, in any order
        assertEquals(setOf("Workout" to 2, "Results" to 0, "ClassBooking" to 1, "OutdoorTracking" to 2),
            sent.map { it["topic"] to it["feeling"] }.toSet())

        // "tell us more" writes on the topic rated lowest
        survey.findViewById<View>(R.id.textContinue).performClick()
        // The click only queues the intent. Its target class is checked first, then the activity
        // is built from it by hand.
        val tellMore = shadowOf(survey).nextStartedActivity
        assertEquals(UserFeedbackActivity::class.java.name, tellMore.component?.className)
        val written = Robolectric.buildActivity(UserFeedbackActivity::class.java, tellMore).setup().get()
        written.findViewById<EditText>(R.id.feedbackText).setText("More charts please")
        written.findViewById<Button>(R.id.sendButton).performClick()
        waitFor { written.isFinishing }
        // Only topic and feedback are compared, ignoring any other fields of the last stored
        // entry. The topic is "Results" because it was the one rated 0.
        assertEquals(mapOf("topic" to "Results", "feedback" to "More charts please"),
            sent.last().filterKeys { it == "topic" || it == "feedback" })
    }
}
