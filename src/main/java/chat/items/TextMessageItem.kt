package chat.items

import com.solnotor.mywellness.v2.data.messenger.local.model.Message

/**
 * A message of another author.
 */
class TextMessageItem(message: Message) : MessageItem(message)
