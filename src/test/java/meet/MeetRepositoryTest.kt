/*
 * Runs MeetRepository, built on MeetStorage and MeetService, against the meet server under the
 * StandIn rule. Each join first signs a user up through AppLaunch. The repository then joins a
 * class's meeting, tracks heart rate, or saves a finished class. Suspend calls run inside
 * runBlocking, and results are read through getDataOrNull, isError and result(). The heart-rate
 * test shows the order the server needs: a value sent before startHRTrainerTracking is answered
 * with false, and one sent after it with true.
 */
package meet

import app.livedata.util.getDataOrNull
import app.livedata.util.getErrorMessageOrDefault
import app.livedata.util.isError
import app.meet.MeetService
import app.support.VersionInfo
import com.solnotor.mywellness.meet.local.MeetStorage
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppLaunch
import testsupport.StandIn
import testsupport.result

/** Live classes: joining a class's meeting and handing the heart rate to its trainer, on the stand-in meet server. */
@RunWith(RobolectricTestRunner::class)
class MeetRepositoryTest {

    @get:Rule val standIn = StandIn()

    /**
     * Each call builds a new repository, so anything a later step relies on is kept in storage or
     * on the server, not in the object.
     */
    private fun repository(): MeetRepository {
        val context = RuntimeEnvironment.getApplication()
        return MeetRepository(MeetStorage(context), MeetService(context, VersionInfo))
    }

    /**
     * The email is signed up first, so the join runs as that user.
     */
    private fun join(email: String, classId: String) = runBlocking {
        AppLaunch.signUp(email)
        repository().joinMeeting(classId, "Ada", "Rossi", email, "", false)
    }

    @Test
    fun aMemberJoinsTheLiveClassAndItsTrainerGetsTheHeartRateOnceTheMonitorIsConnected() = runBlocking {
        val joined = join("live@club.test", "cls-spinning").getDataOrNull()!!
        assertEquals("cls-spinning", joined.meeting!!.calendarEventId)
        // The attendee's nickname is the email, not the first and last names passed to
        // joinMeeting.
        assertEquals("live@club.test", joined.attendee!!.nickName)
        val meetingId = joined.meeting!!.meetingId

        // Before tracking starts, the send is answered with data false, not with an error.
        assertEquals(false, repository().sendHRValueToTrainer(meetingId, 120).getDataOrNull())
        assertEquals(true, repository().startHRTrainerTracking(meetingId).getDataOrNull())
        // The same meeting accepts values once tracking has started.
        assertEquals(true, repository().sendHRValueToTrainer(meetingId, 121).getDataOrNull())
        assertEquals(true, repository().stopHRTrainerTracking(meetingId).getDataOrNull())
    }

    @Test
    fun aFinishedLiveClassIsSavedWithTheHeartRateTakenDuringIt() {
        AppLaunch.signUp("saved@club.test")
        // The sample is kept under session id sess-1, the same id the saved activity names next.
        assertEquals(Status.SUCCESS, repository().submitHeartRateSample("sess-1", 118, 1_000).result().status)
        val event = CalendarEvent().apply { eventId = "cls-spinning"; name = "Spinning"; facilityId = "fac-riverside"; partitionDate = 20261217 }
        // The activity is saved against the event's id, name and facility, with duration 2_700.
        assertEquals(Status.SUCCESS, repository().saveActivity(event, "pa-live", "sess-1", 2_700).result().status)
    }

    @Test
    fun aFullLiveClassTurnsAwayTheNextMember() {
        join("first@club.test", "cls-yoga")
        // The first two joins take the class's seats, and their results are not checked.
        join("second@club.test", "cls-yoga")
        val third = join("third@club.test", "cls-yoga")
        assertTrue(third.isError())
        // The error message is the server's text, not the default.
        assertEquals("No free seats", third.getErrorMessageOrDefault())
    }
}
