package chat.items

import com.solnotor.mywellness.v2.data.messenger.local.model.Message

/**
 * The date row closing a group of another author's messages; it shows the latest message's time.
 */
class DateItem(message: Message) : MessageItem(message)
