/*
 * Sends pushes to the app as PushServiceReceiver.ACTION_PUSH broadcasts with string extras. It
 * checks three results: the notification posted, the Activity opened and the record kept in
 * PushNotificationsStorage. push() returns the Intent the push started, which the tests then build
 * into the screen by hand; takeStored reads and deletes the records. The task and class rating
 * pushes open their screens, while a push without linkType opens nothing.
 */
package pushnotifications

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.notifications.PushNotificationsLocalModel
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.solnotor.mywellness.notifications.task.NotificationDialogActivity
import com.solnotor.mywellness.v2.data.pushnotifications.local.PushNotificationsStorage
import com.solnotor.mywellness.v2.features.rating.NotificationClassRatingDialogWrapperActivity
import com.solnotor.mywellness.v2.features.rating.RatingBottomSheetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import push.PushServiceReceiver
import start.AppLaunch
import testsupport.MemberAtClub
import testsupport.waitFor
import java.time.Duration
import kotlin.concurrent.thread

/** Pushes as the push service delivers them to the app: kept, shown, and their screen opened. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationHandlerTest {

    @get:Rule
    val club = MemberAtClub("fac-riverside")

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the NotificationManager shadow is looked up each time it is read.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** Delivers a push with [data]; gives the screen it opens. */
    private fun push(vararg data: Pair<String, String>): Intent {
        // Setting the package limits the broadcast to this app's receivers.
        val intent = Intent(PushServiceReceiver.ACTION_PUSH).setPackage(app.packageName)
        data.forEach { intent.putExtra(it.first, it.second) }
        app.sendBroadcast(intent)
        // Waits until the push has started an Activity; a push that starts none never satisfies
        // this wait.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /** The pushes kept in the inbox's push store, taken out: the store outlives the test. */
    private fun takeStored(): List<PushNotificationsLocalModel> {
        var stored = emptyList<PushNotificationsLocalModel>()
        // The read and the deletes run on their own thread, joined before returning, so stored
        // holds the list by the time it is returned.
        thread { stored = PushNotificationsStorage(app).run { pushNotifications.also { it.forEach(::deletePushNotification) } } }.join()
        return stored
    }

    @Test
    fun aTaskPushIsKeptShownAndOpensTheTasksDialog() {
        AppLaunch.signUp("task@club.test")
        val opened = push("title" to "Posture check", "message" to "Tomorrow with Anna", "macroTopic" to "Coaches",
            "topic" to "Task", "linkType" to PushNotificationHandler.LINK_TASK,
            "data" to """{"TaskId":"t1","TaskName":"Posture check","FacilityName":"Riverside","StaffName":"Anna",
                "TaskDate":20261218,"TaskStartHour":18,"TaskStartMinute":30}""")

        val dialog = Robolectric.buildActivity(NotificationDialogActivity::class.java, opened).setup().get()
        // Idling the main looper lets the dialog fragment be added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The Activity must hold exactly one fragment, a DialogFragment whose dialog is an
        // AlertDialog; single() fails otherwise.
        val alert = (dialog.supportFragmentManager.fragments.single() as DialogFragment).requireDialog() as AlertDialog
        // The message begins with the task name on its own line.
        assertTrue(alert.findViewById<TextView>(android.R.id.message)!!.text.startsWith("Posture check\n"))
        assertEquals("Posture check", shadowOf(notifications.allNotifications.single()).contentTitle)
        // One record is kept, with the push's macroTopic and title and a linkType of Task.
        assertEquals(listOf("Coaches", "Task", "Posture check"), takeStored().single().run { listOf(macroTopic, linkType, title) })
    }

    @Test
    fun aClassRatingPushOpensTheRatingSheetWhichHidesItsNotification() {
        AppLaunch.signUp("rate@club.test")
        val opened = push("title" to "How was Morning Yoga?", "message" to "Rate the class",
            "linkType" to PushNotificationHandler.LINK_CLASS_RATING,
            "data" to """{"calendarEventId":"cls-yoga","partitionDate":20261215,"productName":"Morning Yoga","trainerName":"Luca"}""")
        // The rating push opens the wrapper Activity, not the sheet itself.
        assertEquals(NotificationClassRatingDialogWrapperActivity::class.java.name, opened.component!!.className)
        // Before the sheet is shown, the notification under RATING_NOTIFICATION_ID is still
        // posted.
        assertNotNull(notifications.getNotification(PushNotificationHandler.RATING_NOTIFICATION_ID))

        val host = Robolectric.buildActivity(NotificationClassRatingDialogWrapperActivity::class.java, opened).setup().get()
        // Half a second of looper time lets the sheet be shown; it is then found by its tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val sheet = host.supportFragmentManager.findFragmentByTag("RatingBottomSheetDialogFragment") as RatingBottomSheetDialogFragment
        assertTrue("Morning Yoga" in AppLaunch.texts(sheet.requireView()).joinToString())
        // Once the sheet is showing, the rating notification is gone.
        assertNull(notifications.getNotification(PushNotificationHandler.RATING_NOTIFICATION_ID))
        assertEquals(1, takeStored().size)
    }

    @Test
    fun aPushWithNoScreenOfItsOwnOpensNothingAndItsNotificationOpensTheApp() {
        AppLaunch.signUp("news@club.test")
        // Sent without push(), because this push starts no Activity and push() waits for one.
        app.sendBroadcast(Intent(PushServiceReceiver.ACTION_PUSH).setPackage(app.packageName)
            .putExtra("title", "Pool closed").putExtra("message", "On Sunday"))
        // The posted notification is the sign that the push was handled.
        waitFor { notifications.allNotifications.isNotEmpty() }

        assertNull(shadowOf(app).peekNextStartedActivity())
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        // Tapping the notification opens the component of the package's launch Intent.
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, tap.component)
        assertEquals("Pool closed", takeStored().single().title)
    }
}
