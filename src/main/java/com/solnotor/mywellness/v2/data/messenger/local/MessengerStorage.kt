/*
 * Keeps messenger data in memory: conversations and users in maps keyed by id, and messages in an
 * insertion-ordered list. Saving conversations also records every participant as a user. Reads
 * look up these collections directly, and clear empties all three.
 */
package com.solnotor.mywellness.v2.data.messenger.local

import com.solnotor.mywellness.v2.data.messenger.local.model.Message
import storage.ClearableStorage
import messenger.model.Conversation
import messenger.model.User

class MessengerStorage : ClearableStorage {

    companion object

    private val conversationsMap: MutableMap<String, Conversation> = mutableMapOf()
    /**
     * A list rather than a map because a message is matched by either id or localId. Lookups scan
     * the list and return the first match, or null when nothing matches.
     */
    private val messageList: MutableList<com.solnotor.mywellness.v2.data.messenger.local.model.Message> = mutableListOf()
    private val userList: MutableMap<String, User> = mutableMapOf()

    fun getConversation(conversationId: String): Conversation? {
        return conversationsMap[conversationId]
    }

    /**
     * Filters by channel first, then by facility only when facilityId is non-blank. For example,
     * channel "x" with facilityId null or "  " returns every conversation of that channel.
     */
    fun getConversations(channel: String, facilityId: String? = null): List<Conversation> {

        return conversationsMap.filter {
            it.value.channel == channel
        }
                .let { channelConversations ->
                    if (facilityId.isNullOrBlank()) {
                        channelConversations.values.toList()
                    } else {
                        channelConversations.filter {
                            it.value.facilityId == facilityId
                        }.values.toList()
                    }
                }
    }

    fun getUser(id: String): User? {
        return userList[id]
    }

    fun getMessage(id: String): com.solnotor.mywellness.v2.data.messenger.local.model.Message? {
        return messageList.firstOrNull {
            it.id == id
        }
    }

    fun getMessageByLocalId(localId: String): com.solnotor.mywellness.v2.data.messenger.local.model.Message? {
        return messageList.firstOrNull {
            it.localId == localId
        }
    }

    /**
     * A conversation with an id that is already stored replaces the old one. A user seen in
     * several conversations ends up as the last copy read.
     */
    fun addOrUpdateConversations(conversations: List<Conversation>) {
        conversations.forEach { newConversation ->
            conversationsMap[newConversation.id] = newConversation
            newConversation.users.forEach { user ->
                userList[user.id] = user
            }
        }
    }

    /**
     * Leaves users and messages in place, so use clear to wipe everything.
     */
    fun deleteAllConversations() {
        conversationsMap.clear()
    }

    fun addOrUpdateMessage(newMessage: com.solnotor.mywellness.v2.data.messenger.local.model.Message) {
        // Drop any stored copy with the same local id or the same id before adding
        if (newMessage.localId.isNotBlank()) {
            messageList.removeAll {
                it.localId == newMessage.localId
            }
        }
        // Blank ids are skipped, so messages without a server id yet are not all dropped.
        if (!newMessage.id.isNullOrBlank()) {
            messageList.removeAll {
                it.id == newMessage.id
            }
        }
        // The new message is appended, so an updated message moves to the end of the list. For
        // example, a stored message with localId "a" and a blank id is removed when a new message
        // with localId "a" and id "42" arrives, and the new one is added last.
        messageList.add(newMessage)
    }

    override fun clear() {
        conversationsMap.clear()
        messageList.clear()
        userList.clear()
    }
}
