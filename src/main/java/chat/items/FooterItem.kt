package chat.items

import com.solnotor.mywellness.v2.data.messenger.local.model.Message

/**
 * The row below the messages of a conversation.
 */
class FooterItem(message: Message) : MessageItem(message)
