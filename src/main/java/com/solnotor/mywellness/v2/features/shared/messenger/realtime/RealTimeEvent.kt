/*
 * Models the real-time messenger events as a sealed set of four kinds: a chat message, a
 * connection-state change, and typing start and stop notices, each compared by value. The
 * companion builds outgoing message events. buildMessage fills a RealTimeMessage with the text,
 * conversation id and author id, a fresh ExtData and the Sending state. The two public factories
 * then wrap that message in a MessageEvent. The typing events have no-argument constructors and
 * mutable ids, so their ids are filled after construction.
 */
package com.solnotor.mywellness.v2.features.shared.messenger.realtime

import com.google.gson.annotations.SerializedName

sealed class RealTimeEvent {
    /**
     * Equality, hash and text all delegate to the wrapped RealTimeMessage, so two events holding
     * equal messages compare equal.
     */
    class MessageEvent(@SerializedName("message") val message: RealTimeMessage) : RealTimeEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessageEvent) return false
            if (message != other.message) return false
            return true
        }

        override fun hashCode(): Int {
            return message.hashCode()
        }

        override fun toString(): String {
            return "Message(message=$message)"
        }
    }

    /**
     * The flag is private and read only through isConnected(); equality compares just this flag.
     */
    class ConnectionState(@SerializedName("connected") private val connected: Boolean) : RealTimeEvent() {
        fun isConnected(): Boolean {
            return connected
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ConnectionState) return false
            if (connected != other.connected) return false
            return true
        }

        override fun hashCode(): Int {
            return connected.hashCode()
        }

        override fun toString(): String {
            return "ConnectionState(connected=$connected)"
        }
    }

    /**
     * The constructor is protected and takes no arguments, so both ids start null and are set
     * afterwards through their properties.
     */
    class UserStartTyping protected constructor() : RealTimeEvent() {
        @SerializedName("authorId")
        var authorId: String? = null

        @SerializedName("conversationId")
        var conversationId: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserStartTyping) return false

            if (authorId != other.authorId) return false
            if (conversationId != other.conversationId) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash combines the two ids with the usual multiplier 31: result = 31 *
            // hash(authorId) + hash(conversationId).
            var result = authorId!!.hashCode()
            result = 31 * result + conversationId!!.hashCode()
            return result
        }

        override fun toString(): String {
            return "UserStartTyping(authorId=$authorId, conversationId=$conversationId)"
        }
    }

    /**
     * This class has the same shape as UserStartTyping, but its equals rejects other types, so a
     * stop event never equals a start event with the same ids.
     */
    class UserStopTyping protected constructor() : RealTimeEvent() {
        @SerializedName("authorId")
        var authorId: String? = null

        @SerializedName("conversationId")
        var conversationId: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserStopTyping) return false

            if (authorId != other.authorId) return false
            if (conversationId != other.conversationId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = authorId!!.hashCode()
            result = 31 * result + conversationId!!.hashCode()
            return result
        }

        override fun toString(): String {
            return "UserStopTyping(authorId=$authorId, conversationId=$conversationId)"
        }
    }

    companion object {

        /**
         * Every built message gets state Sending and its own ExtData; conversation, author and
         * text are copied as given.
         */
        private fun buildMessage(conversationId: String, userId: String,
                                 text: String, vararg attachment: RealTimeMessage.Attachment): RealTimeMessage {
            val realTimeMessage = RealTimeMessage()
            realTimeMessage.message = text
            realTimeMessage.conversationId = conversationId
            realTimeMessage.authorId = userId
            // A default ExtData creates an Android record with a new random localMessageId, so
            // each built message carries a distinct local id.
            realTimeMessage.extData = RealTimeMessage.ExtData()
            realTimeMessage.state = RealTimeMessage.State.Sending

            // With no attachments, attachments stays null rather than an empty list. newMessage
            // passes none, and newMessageWithAttachment passes exactly one.
            if (attachment.isNotEmpty())
                realTimeMessage.attachments = attachment.asList()
            return realTimeMessage
        }

        fun newMessageWithAttachment(text: String,
                                     attachment: RealTimeMessage.Attachment,
                                     conversationId: String, userId: String): MessageEvent {
            return MessageEvent(buildMessage(conversationId = conversationId, userId = userId, text = text, attachment = arrayOf(attachment)))
        }

        fun newMessage(text: String, conversationId: String, userId: String): MessageEvent {
            return MessageEvent(buildMessage(conversationId = conversationId, userId = userId, text = text))
        }
    }
}
