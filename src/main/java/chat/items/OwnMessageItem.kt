package chat.items

import com.solnotor.mywellness.v2.data.messenger.local.model.Message

/**
 * A message of the signed-in user.
 */
class OwnMessageItem(message: Message) : MessageItem(message)
