/*
 * Checks that NotificationsViewModel merges the StandInServer's notifications with a push
 * notification stored through PushNotificationRepository, putting the push first as the newest.
 * The push is stored on a background thread, which is joined before the view model loads. Loading
 * is polled: the main looper is idled every 20 ms until the status is neither null nor LOADING,
 * for at most ten seconds. The stored push is deleted at the end, again off the main thread.
 */
package notifications

import android.os.Looper
import app.support.VersionInfo
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.data.pushnotifications.local.PushNotificationsStorage
import notify.api.NotificationClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pushapi.PushNotificationsApiClient
import pushnotifications.PushNotificationRepository
import standin.server.StandInServer
import testsupport.signInOnStandIn
import kotlin.concurrent.thread

/** The notification inbox: the server's notifications merged with the stored push ones, newest first. */
@RunWith(RobolectricTestRunner::class)
class NotificationsViewModelTest {

    @Test
    fun theInboxMergesServerAndPushNotificationsNewestFirst() {
        signInOnStandIn("noa@example.org")
        val app = RuntimeEnvironment.getApplication()
        // Room refuses the main thread: the push arrives on a background thread, as from the push service
        var pushId = ""
        // join() waits for the write, so pushId is set before the view model reads the store.
        thread {
            pushId = PushNotificationRepository(PushNotificationsStorage(app), PushNotificationsApiClient(app, VersionInfo))
                .createPushNotification("Classes", "Booking", "", "", "Booked", "See you at yoga")
        }.join()

        val viewModel = NotificationsViewModel()
        // An observer that does nothing still keeps the stream active while it loads.
        viewModel.notifications.observeForever {}
        viewModel.loadUnreadNotifications(app, true)
        val until = System.currentTimeMillis() + 10_000
        // A null status counts as still loading, as it is before the first value is posted.
        while (viewModel.notifications.value?.status.let { it == null || it == Status.LOADING } && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val inbox = viewModel.notifications.value!!
        // The message comes first, so a failure shows why the status was not SUCCESS.
        assertEquals(inbox.getMessage(), Status.SUCCESS, inbox.status)
        // The push leads, and the two server entries follow in the order the server gives them.
        assertEquals(listOf(pushId, "ntf-yoga", "ntf-pool"), inbox.data!!.map { it.id })
        // the push store outlives the test: leave it as found
        thread { PushNotificationsStorage(app).run { deletePushNotification(getPushNotificationById(pushId)!!) } }.join()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() {
            // Port 8089 here, with the shared client cleared so the app builds it again for this
            // server.
            StandInServer.start(8089)
            NotificationClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
