/*
 * Checks how MessageGrouper turns a message list into chat items. Runs from one author stay within
 * a minute window and are closed by a date row that carries the run's latest message. The user's
 * own messages use their own item types. findByUnreadCount walks back through other authors'
 * messages to the oldest unread one.
 */
package chat.grouping

import chat.items.DateItem
import chat.items.OwnDateItem
import chat.items.OwnMessageItem
import chat.items.TextMessageItem
import com.solnotor.mywellness.v2.data.messenger.local.model.Message
import messenger.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MessageGrouperTest {

    private fun user(id: String) = User().apply { this.id = id }

    private fun message(author: String, minute: Int, text: String) = Message().apply {
        this.author = user(author)
        // Minutes from the epoch become milliseconds, so the window can be traced in whole
        // minutes.
        this.sentOn = Date(minute * 60_000L)
        this.text = text
    }

    @Test
    fun messagesOfOneAuthorWithinTheWindowShareOneGroupClosedByTheLatestDate() {
        // "me" marks which author's messages are shown as the user's own, and 5 is the window in
        // minutes.
        val grouper = MessageGrouper("me", 5)
        val coach1 = message("coach", 100, "hi")
        val coach2 = message("coach", 103, "ready?")
        val mine = message("me", 104, "yes")
        val coachLate = message("coach", 120, "well done")

        // coach1 (minute 100) and coach2 (103) form one group. mine (104) has another author, so
        // it opens its own group. coachLate (120) is 20 minutes after coach1, so it starts a third
        // group.
        val items = grouper.groupMessages(listOf(coach1, coach2, mine, coachLate))

        assertEquals(
            listOf(TextMessageItem::class, TextMessageItem::class, DateItem::class,
                OwnMessageItem::class, OwnDateItem::class,
                TextMessageItem::class, DateItem::class),
            items.map { it::class })
        // Date rows never count as first in a group. Only the message that opens each group does.
        assertEquals(listOf(true, false, false, true, false, true, false), items.map { it.isFirstInGroup() })
        // The group's date row follows its latest message.
        assertSame(coach2, items[2].getMessage())
        assertSame(coachLate, items[6].getMessage())
    }

    @Test
    fun aGroupIsCappedAtTheWindowFromItsFirstMessage() {
        val grouper = MessageGrouper("me", 5)
        // Each message is 3 minutes after the one before, but the third is 6 minutes after the first.
        val items = grouper.groupMessages(listOf(message("coach", 0, "a"), message("coach", 3, "b"), message("coach", 6, "c")))
        // a and b share one group closed by its date row. c, six minutes after a, opens a second
        // group with its own date row.
        assertEquals(listOf(true, false, false, true, false), items.map { it.isFirstInGroup() })
    }

    @Test
    fun oldestUnreadMessageIsCountedBackAmongOtherAuthors() {
        val grouper = MessageGrouper("me", 5)
        // Even positions are the coach's and odd ones the user's, at one message a minute.
        val messages = (0 until 10).map { message(if (it % 2 == 0) "coach" else "me", it, "m$it") }
        // Five coach messages (m0, m2, m4, m6, m8): two unread gives m6, more than five gives the first.
        assertEquals("m6", grouper.findByUnreadCount(messages, 2)?.text)
        assertEquals("m0", grouper.findByUnreadCount(messages, 9)?.text)
        // No unread messages gives null rather than a message.
        assertNull(grouper.findByUnreadCount(messages, 0))
    }
}
