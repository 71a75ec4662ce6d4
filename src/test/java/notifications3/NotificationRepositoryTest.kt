/*
 * Tests NotificationRepository, built with a NotificationsStorage and a NotificationApi, against a
 * StandInServer on port 8089. Fetching writes the server's notifications into the storage. Read
 * and delete marks are set on the storage as unsynced rows, syncNotifications sends them and marks
 * them synced, and deleteAllSyncedNotificationsSync drops only rows already synced. The storage
 * field is shared by repository() and by the direct checks, and @After empties it so rows do not
 * carry into the next test.
 */
package notifications3

import app.support.VersionInfo
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.data.notifications.local.NotificationsStorage
import notification.NotificationApi
import notify.api.NotificationClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer
import testsupport.result
import testsupport.signInOnStandIn

/** The notification inbox as the home screen's view model builds its repository, against the stand-in social server. */
@RunWith(RobolectricTestRunner::class)
class NotificationRepositoryTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own storage object, handed
     * to every repository it builds.
     */
    private val storage = NotificationsStorage()

    private fun repository() = RuntimeEnvironment.getApplication().let {
        NotificationRepository(it, storage, NotificationApi(it, VersionInfo))
    }

    @Test
    fun theHomeScreensUnreadCountComesFromTheServerAndIsKept() {
        signInOnStandIn("una@example.org")
        // result() waits for the response; the count of 2 is also written to the storage.
        val unread = repository().getUnreadCount().result()
        assertEquals(Status.SUCCESS, unread.status)
        assertEquals(2, unread.data!!.unreadCount)
        assertEquals(2, storage.getNotificationCountSync())
    }

    @Test
    fun marksSetOfflineReachTheServerOnSyncAndOnlyConfirmedRowsAreDropped() {
        signInOnStandIn("vic@example.org")
        val repository = repository()
        // fetchNotifications(true) loads both server notifications into the storage in the
        // server's order.
        assertEquals(listOf("ntf-yoga", "ntf-pool"), repository.fetchNotifications(true).result().data!!.map { it.id })

        storage.setNotificationAsReadSync("ntf-yoga")
        storage.setNotificationAsDeleted("ntf-pool", true)
        // The deletion hides ntf-pool from getNotifications at once, before any sync.
        assertEquals(listOf("ntf-yoga"), storage.getNotifications().map { it.id })
        // nothing is synced yet: dropping the synced rows keeps both
        storage.deleteAllSyncedNotificationsSync()
        // Both rows are still unsynced: one read mark and one deletion.
        assertEquals(2, storage.getUnsyncedNotificationsSync().size)

        assertEquals(Status.SUCCESS, repository.syncNotifications().result().status)
        // After a successful sync, no unsynced row is left.
        assertTrue(storage.getUnsyncedNotificationsSync().isEmpty())
        // The server now has ntf-yoga read and ntf-pool deleted: 2 - 2 = 0 unread.
        assertEquals(0, repository.getUnreadCount().result().data!!.unreadCount)
        storage.deleteAllSyncedNotificationsSync()
        // With every row synced, the same cleanup now empties the list.
        assertTrue(storage.getNotifications().isEmpty())
    }

    @Test
    fun aMarkSetBeforeARefreshStillReachesTheServer() {
        signInOnStandIn("wes@example.org")
        val repository = repository()
        // The first fetch fills the storage, so the mark below has a row to change.
        repository.fetchNotifications(true).result()

        storage.setNotificationAsReadSync("ntf-yoga")
        // A second fetch must not replace the unsynced read mark with the server's unread state.
        repository.fetchNotifications(true).result()
        // Only the mark set locally is waiting to be sent.
        assertEquals(listOf("ntf-yoga"), storage.getUnsyncedNotificationsSync().map { it.id })

        assertEquals(Status.SUCCESS, repository.syncNotifications().result().status)
        // Only ntf-yoga was sent as read, so ntf-pool stays unread: 2 - 1 = 1.
        assertEquals(1, repository.getUnreadCount().result().data!!.unreadCount)
    }

    @After fun emptyTheInbox() {
        // Setting null empties the stored notifications.
        storage.setNotificationsSync(null)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() {
            // Fixed port 8089, where the app's configured address points; the shared client is
            // cleared so the app builds it again.
            StandInServer.start(8089)
            // the app makes the shared client from its configured address, on the stand-in's port
            NotificationClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
