package chat.items

import com.solnotor.mywellness.v2.data.messenger.local.model.Message

/**
 * The date row closing a group of the signed-in user's messages.
 */
class OwnDateItem(message: Message) : MessageItem(message)
