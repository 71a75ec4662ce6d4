/*
 * Drives the real home screen and NotificationsActivity with Robolectric, for a member of the club
 * given to the MemberAtClub rule. The home's inbox menu entry shows the server's unread count, and
 * clicking it starts the inbox activity, which is built here from that intent. Clicking a row's
 * first child marks it read and its second child deletes it. A second inbox then shows what the
 * server kept. waitFor polls each condition until it holds, because the lists load after the
 * activities are set up.
 */
package notifications

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.home2.HomeViewModel
import com.solnotor.clubcoops.R
import notify.api.NotificationClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppLaunch
import testsupport.MemberAtClub
import testsupport.await
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class NotificationsActivityTest {

    @get:Rule
    val club = MemberAtClub("fac-riverside")

    @Test
    fun homesInboxEntryCountsTheUnreadAndTheInboxMarksOneReadAndDeletesOne() {
        val app = RuntimeEnvironment.getApplication()
        // Clears the shared NotificationClient field so the home screen builds a new client
        // instead of reusing one left by another test.
        NotificationClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val home = AppLaunch.home("inbox@club.test")
        // The entry's title carries the unread count in brackets: two notifications give Inbox
        // (2).
        waitFor { "Inbox (2)" in AppLaunch.texts(home.window.decorView) }

        shadowOf(home).clickMenuItem(R.id.homeInbox)
        // Builds the activity from the intent the home screen started, so it gets whatever the
        // menu click put in it.
        val inbox = Robolectric.buildActivity(NotificationsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = inbox.findViewById<LinearLayout>(R.id.inboxList)
        val unread = inbox.findViewById<TextView>(R.id.inboxUnread)
        // Both rows must be present before the counter and the clicks are checked.
        waitFor { list.childCount == 2 }
        assertEquals("2 unread", unread.text.toString())
        // newest first: the yoga class is read, the pool's closing deleted
        (list.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        (list.getChildAt(1) as ViewGroup).getChildAt(1).performClick()
        // Checked right after the clicks with no wait: one read and one deletion give 2 - 2 = 0 at
        // once.
        assertEquals("0 unread", unread.text.toString())

        // the server keeps both changes
        waitFor { HomeViewModel().getUnreadNotifications(app).await().data?.unreadCount == 0 }
        // createIntent opens a new inbox that shares no views with the first, so what it shows was
        // loaded again after the changes.
        val again = Robolectric.buildActivity(NotificationsActivity::class.java, NotificationsActivity.createIntent(app)).setup().get()
        // This form of waitFor returns the texts once they are non-empty.
        val texts = waitFor({ AppLaunch.texts(again.findViewById(R.id.inboxList)) }) { it.isNotEmpty() }
        assertEquals(1, texts.count { it.startsWith("New yoga class") })
        assertTrue(texts.none { it.startsWith("Pool closed") })
        assertEquals("0 unread", again.findViewById<TextView>(R.id.inboxUnread).text.toString())
    }
}
