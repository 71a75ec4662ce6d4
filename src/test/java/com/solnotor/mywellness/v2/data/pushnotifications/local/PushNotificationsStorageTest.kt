/*
 * Checks the push-notification store on a worker thread: two notes are added, one is marked read,
 * and the list comes back newest first by time. Each note is then deleted after being looked up by
 * id. The second delete empties the store, since the data outlives the test.
 */
package com.solnotor.mywellness.v2.data.pushnotifications.local

import app.notifications.PushNotificationsLocalModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class PushNotificationsStorageTest {

    /** Room refuses the main thread, as in the app: the store is used from a worker thread. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Only the id and the time differ between notes; the time decides the order asserted below.
     */
    private fun note(id: String, time: Long) =
        PushNotificationsLocalModel(id, "Classes", "Booking", "app://classes", "deeplink", "Booked", "See you", false, time)

    @Test
    fun storesMarksReadAndDeletesNewestFirst() {
        val storage = PushNotificationsStorage(RuntimeEnvironment.getApplication())
        offMain {
            storage.addPushNotification(note("a", 1000))
            storage.addPushNotification(note("b", 2000))
            val a = storage.getPushNotificationById("a")!!
            // The read flag is set on the fetched object before it goes to
            // setPushNotificationAsRead, and the later read-back checks it was stored.
            a.read = true
            storage.setPushNotificationAsRead(a)
        }
        // b has time 2000 and a has 1000, so b comes first.
        assertEquals(listOf("b", "a"), offMain { storage.pushNotifications.map { it.pushNotificationId } })
        assertTrue(offMain { storage.getPushNotificationById("a")!!.read })

        offMain { storage.deletePushNotification(storage.getPushNotificationById("b")!!) }
        assertNull(offMain { storage.getPushNotificationById("b") })
        // Deleting b leaves only a, so the list size is 1.
        assertEquals(1, offMain { storage.pushNotifications.size })
        offMain { storage.deletePushNotification(storage.getPushNotificationById("a")!!) } // the store outlives the test
    }
}
