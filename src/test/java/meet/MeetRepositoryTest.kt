package meet

import app.livedata.util.getDataOrNull
import app.livedata.util.getErrorMessageOrDefault
import app.livedata.util.isError
import app.meet.MeetService
import app.support.VersionInfo
import com.solnotor.mywellness.meet.local.MeetStorage
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer
import start.AppLaunch

/** Live classes: joining a class's meeting and handing the heart rate to its trainer, on the stand-in meet server. */
@RunWith(RobolectricTestRunner::class)
class MeetRepositoryTest {

    private fun repository(): MeetRepository {
        val context = RuntimeEnvironment.getApplication()
        return MeetRepository(MeetStorage(context), MeetService(context, VersionInfo))
    }

    private fun join(email: String, classId: String) = runBlocking {
        AppLaunch.signUp(email)
        repository().joinMeeting(classId, "Ada", "Rossi", email, "", false)
    }

    @Test
    fun aMemberJoinsTheLiveClassAndItsTrainerGetsTheHeartRateOnceTheMonitorIsConnected() = runBlocking {
        val joined = join("live@club.test", "cls-spinning").getDataOrNull()!!
        assertEquals("cls-spinning", joined.meeting!!.calendarEventId)
        assertEquals("live@club.test", joined.attendee!!.nickName)
        val meetingId = joined.meeting!!.meetingId

        assertEquals(false, repository().sendHRValueToTrainer(meetingId, 120).getDataOrNull())
        assertEquals(true, repository().startHRTrainerTracking(meetingId).getDataOrNull())
        assertEquals(true, repository().sendHRValueToTrainer(meetingId, 121).getDataOrNull())
        assertEquals(true, repository().stopHRTrainerTracking(meetingId).getDataOrNull())
    }

    @Test
    fun aFullLiveClassTurnsAwayTheNextMember() {
        join("first@club.test", "cls-yoga")
        join("second@club.test", "cls-yoga")
        val third = join("third@club.test", "cls-yoga")
        assertTrue(third.isError())
        assertEquals("No free seats", third.getErrorMessageOrDefault())
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() {
            StandInServer.start()
        }

        @AfterClass @JvmStatic fun stopServer() {
            StandInServer.stop()
        }
    }
}
