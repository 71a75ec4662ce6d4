package chat.items

import com.solnotor.mywellness.v2.data.messenger.local.model.Message

/**
 * The row above the messages of a conversation.
 */
class HeaderItem(message: Message) : MessageItem(message)
