package chat.items

import com.solnotor.mywellness.v2.data.messenger.local.model.Message

/**
 * One row of a chat list, built on a message. The first row of a group of messages is marked.
 */
abstract class MessageItem(private var message: Message) {

    private var firstInGroup = false

    fun getMessage(): Message = message

    /**
     * Points the row at another message, as a group's date row does when the group grows.
     */
    fun updateMessage(message: Message) {
        this.message = message
    }

    fun isFirstInGroup(): Boolean = firstInGroup

    fun setFirstInGroup(firstInGroup: Boolean) {
        this.firstInGroup = firstInGroup
    }
}
