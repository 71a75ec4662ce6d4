/*
 * Turns an ordered list of messages into chat list items, grouping consecutive messages by the
 * same author within a time window. Each new group adds a message item marked first-in-group and
 * then a date item. Later members go just before that date item, so the date item always closes
 * the group. Authors whose id equals userId get own-style items; all others, including null
 * authors, get other-style items.
 */
package chat.grouping

import chat.items.DateItem
import chat.items.FooterItem
import chat.items.HeaderItem
import chat.items.MessageItem
import chat.items.OwnDateItem
import chat.items.OwnMessageItem
import chat.items.TextMessageItem
import com.solnotor.mywellness.v2.data.messenger.local.model.Message
import java.util.Calendar

class MessageGrouper(private val userId: String, private val minutes: Int) {

    companion object

    /**
     * True only for a non-header, non-footer item whose message has the same concrete class and an
     * equal author, and was sent strictly after this sentOn minus minutes (a null sentOn here
     * counts as 0). With 5 minutes, a 10:07 message accepts 10:03 but rejects 10:01.
     */
    fun Message.isWithinMinutes(item: MessageItem?, minutes: Int): Boolean =
        item != null &&
                item !is HeaderItem &&
                item !is FooterItem &&
                item.getMessage()::class == this::class &&
                item.getMessage().author == this.author &&
                item.getMessage().sentOn?.after(Calendar.getInstance().apply { timeInMillis = sentOn?.time ?: 0L; add(Calendar.MINUTE, -minutes) }.time) == true

    private fun addOtherMessage(messages: MutableList<MessageItem>, message: Message) {
        if (canGroupWithLast(messages, message)) appendItem(messages, TextMessageItem(message))
        else addItemPair(messages, TextMessageItem(message), DateItem(message))
    }

    /**
     * The group's date item takes the new message, and the new item is inserted at its index,
     * which pushes the date item back to the end.
     */
    private fun appendItem(messages: MutableList<MessageItem>, messageItem: MessageItem) {
        messages.last().updateMessage(messageItem.getMessage())
        messages.add(messages.lastIndex, messageItem)
    }

    private fun addOwnMessage(messages: MutableList<MessageItem>, message: Message) {
        if (canGroupWithLast(messages, message)) appendItem(messages, OwnMessageItem(message))
        else addItemPair(messages, OwnMessageItem(message), OwnDateItem(message))
    }

    fun addItemPair(messages: MutableList<MessageItem>, messageItem: MessageItem, dateItem: MessageItem) {
        messageItem.setFirstInGroup(true)
        messages.add(messageItem)
        messages.add(dateItem)
    }

    /**
     * Among messages not by userId, returns the unreadMessages-th from the end (5 such and 2
     * unread gives index 3), or the first if there are fewer; null for a count of 0 or less.
     */
    fun findByUnreadCount(messages: List<Message>, unreadMessages: Int): Message? {
        return if (unreadMessages > 0) messages.filter { it.author?.id != userId }.run {
            when {
                size >= unreadMessages -> get(size - unreadMessages)
                isNotEmpty() -> first()
                else -> null
            }
        } else null
    }

    fun groupMessages(messages: List<Message>): List<MessageItem> {
        val groupedMessages = mutableListOf<MessageItem>()
        messages.forEach {
            if (it.author?.id == userId) addOwnMessage(groupedMessages, it)
            else addOtherMessage(groupedMessages, it)
        }
        return groupedMessages
    }

    /**
     * The new message is checked against both the most recent first-in-group item and the last
     * item, so a group never spans more than the window from its start.
     */
    fun canGroupWithLast(messages: MutableList<MessageItem>, message: Message): Boolean {
        val lastMarked = messages.lastOrNull { it.isFirstInGroup() }
        val last = messages.lastOrNull()
        return message.isWithinMinutes(lastMarked, minutes) && message.isWithinMinutes(last, minutes)
    }
}
