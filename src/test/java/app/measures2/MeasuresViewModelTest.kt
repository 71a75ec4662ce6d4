/*
 * Signs in, starts a workout session, marks one activity done and closes the session through
 * direct posts. It then builds MeasuresViewModel over ResultStore and MeasuresService and awaits
 * each of its series. The moves of the single done activity must appear as today's value, at the
 * end of the trend, and as one workout in the frequency.
 */
package app.measures2

import app.account.AccountTokens
import app.results.ResultStore
import app.support.VersionInfo
import measuresapi.MeasuresService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StandIn
import testsupport.await
import testsupport.postToStandIn
import testsupport.signInOnStandIn

/** A member's moves per day, trend, latest day and frequency, from a workout closed on the stand-in training server. */
@RunWith(RobolectricTestRunner::class)
class MeasuresViewModelTest {

    @get:Rule val standIn = StandIn()

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aClosedWorkoutsMovesMakeTodaysValueTrendAndFrequency() {
        signInOnStandIn("measures2@club.test")
        val account = AccountTokens.getAccount(context)
        val token = AccountTokens.getAccessToken(context, account)
        val userId = AccountTokens.getUserId(context, account)
        // The start call answers with data.idCr, which identifies the session in the mark-as-done
        // post that follows.
        val idCr = postToStandIn("/Training/User/$userId/StartWorkoutSession", """{"token":"$token","physicalWorkId":"wk-full-body"}""")["data"].asJsonObject["idCr"].asInt
        postToStandIn("/Training/User/$userId/MarkPhysicalActivityAsDone", """{"token":"$token","sessionId":$idCr,"activityId":"pa-bike"}""")
        // The session is closed before the view model is built, so its first loads already see the
        // finished workout.
        postToStandIn("/Training/User/$userId/CloseWorkoutSession", """{"token":"$token"}""")

        val viewModel = MeasuresViewModel(ResultStore(context), MeasuresService(context, VersionInfo))

        val days = viewModel.getDays2().await().data!!
        // Fifteen days, the last being today; only today has moves, 210.
        assertEquals(15, days.size)
        assertEquals(listOf(210), days.filter { it != 0 })
        assertEquals(210, days.last())
        // The trend's last point is 210 / 7, which is 30 in integer division.
        assertEquals(210 / 7, viewModel.getTrend().await().data!!.last())
        assertEquals(210, viewModel.getLatestValue().await().data)
        assertEquals(1, viewModel.getFrequency().await().data)
    }
}
