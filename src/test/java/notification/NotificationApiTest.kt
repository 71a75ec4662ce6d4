/*
 * Calls NotificationApi against a StandInServer started once for the class, signing users in with
 * signInOnStandIn. Each user starts with the same two notifications, and read and delete marks
 * stay with the user who set them, as signing in as a second user shows. At class start the shared
 * NotificationClient is cleared and rebuilt from baseUrl(), so it talks to this server rather than
 * to a fixed address.
 */
package notification

import app.livedata.util.ApiClientFactory
import app.resource.ApiErrorResponse
import app.resource.ApiSuccessResponse
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationList
import notify.api.NotificationClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer
import testsupport.signInOnStandIn

/** The notification inbox through the app's NotificationApi against the stand-in social server. */
@RunWith(RobolectricTestRunner::class)
class NotificationApiTest {


    private fun api() = NotificationApi(RuntimeEnvironment.getApplication(), ApiClientFactory.AppConfig("1.0", 1, false))

    /**
     * Unwraps a success body; an error response fails the cast and so fails the test.
     */
    private fun <T> ok(response: app.resource.ApiResponse<T>): T = (response as ApiSuccessResponse<T>).body

    @Test
    fun readAndDeletedMarksStayWithTheUserWhoSetThem() {
        signInOnStandIn("ivy@example.org")
        val inbox = ok(api().getNotifications()).data!!
        assertEquals(listOf("ntf-yoga", "ntf-pool"), inbox.map { it.id })
        // Both notifications start unread.
        assertEquals(2, ok(api().getUnread()).data!!.unreadCount)

        // The update call marks the listed ids read, and result true confirms it.
        assertTrue(ok(api().updateNotifications(NotificationList(mutableListOf("ntf-yoga")))).data!!.result)
        assertTrue(ok(api().deleteNotifications(NotificationList(mutableListOf("ntf-pool")))).data!!.result)
        // The deleted entry is gone from the list, and the updated one comes back read.
        assertEquals(listOf("ntf-yoga" to true), ok(api().getNotifications()).data!!.map { it.id to it.read })
        // One read and one deleted leave 2 - 2 = 0 unread.
        assertEquals(0, ok(api().getUnread()).data!!.unreadCount)

        // another user's inbox is untouched
        signInOnStandIn("jack@example.org")
        // The second user still has 2 unread, so the first user's marks did not reach this inbox.
        assertEquals(2, ok(api().getUnread()).data!!.unreadCount)
    }

    @Test
    fun withoutASignedInUserTheCallComesBackAsAnError() {
        // This test signs nobody in and expects an ApiErrorResponse rather than a thrown
        // exception.
        assertTrue(api().getNotifications() is ApiErrorResponse)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() {
            // Started with 0; the address actually in use is read back through baseUrl() below.
            StandInServer.start(0)
            // the shared client is made once (a home screen makes it too); made here, it talks to this test's server
            NotificationClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            // The field was just set to null, so getOrCreate builds a new client from this
            // server's base URL.
            NotificationClient.getOrCreate(StandInServer.baseUrl())
        }

        /**
         * Stops the server once every test of the class has run.
         */
        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
