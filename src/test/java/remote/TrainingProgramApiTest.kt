/*
 * Calls TrainingProgramApi's searchActivities for fac-riverside. It checks the names it returns by
 * type filter, by text and by a from/to window, and that it fails when no user is signed in.
 * names() unwraps a success, and its failure message is the response itself.
 */
package remote

import app.resource.ApiErrorResponse
import app.resource.ApiSuccessResponse
import app.support.VersionInfo
import com.solnotor.mywellness.sdk.android.training.model.NewTrackingActivityTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import service.TrainingProgramService
import testsupport.StandIn
import testsupport.signInOnStandIn

/** The activity search of the add-activity and activities screens, as the training repository posts it. */
@RunWith(RobolectricTestRunner::class)
class TrainingProgramApiTest {

    @get:Rule val standIn = StandIn()

    /**
     * Built once per test instance from the Robolectric application; sign-in happens later, inside
     * the test, before searching.
     */
    private val service: TrainingProgramService = TrainingProgramApi(RuntimeEnvironment.getApplication(), VersionInfo)

    private fun names(text: String?, from: Int?, to: Int?, types: List<NewTrackingActivityTypes>): List<String> {
        val response = service.searchActivities("fac-riverside", text, from, to, types)
        assertTrue(response.toString(), response is ApiSuccessResponse)
        return (response as ApiSuccessResponse).body.items.map { it.name }
    }

    @Test
    fun searchFindsTheFacilitysActivitiesOfTheTypesAskedByName() {
        signInOnStandIn("tina@example.org")
        val classes = names(null, 0, 20, listOf(NewTrackingActivityTypes.Class, NewTrackingActivityTypes.Sport))
        // Class and Sport types give Spinning but not the exercise Squat.
        assertTrue(classes.isNotEmpty() && "Spinning" in classes && "Squat" !in classes)
        // Text ROW in capitals still matches Seated row, so the search ignores case here.
        assertEquals(listOf("Seated row"), names("ROW", 0, 20, listOf(NewTrackingActivityTypes.Exercises)))
        // the window: from 1, up to 2
        assertEquals(listOf("Seated row"), names(null, 1, 2, listOf(NewTrackingActivityTypes.Exercises)))
    }

    @Test
    fun withoutASignedInUserTheSearchIsAnError() {
        // No signInOnStandIn call here, so the search runs with no user.
        assertTrue(service.searchActivities("fac-riverside", null, 0, 10, listOf(NewTrackingActivityTypes.Class)) is ApiErrorResponse)
    }
}
