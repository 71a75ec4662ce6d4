/*
 * Holds the wire form of a messenger chat message and converts it into the app's local Message
 * model. Each field carries its Gson JSON key, except state, which is transient and tracks
 * delivery on the device only. ExtData nests down to an Android record whose localMessageId
 * defaults to a random UUID, which gives a locally created message an id separate from the
 * server's messageId. toMessage copies the fields and picks the id by whether the message was
 * sent. It also converts each attachment through toMessageAttachment and maps the state enum one
 * to one.
 */
package com.solnotor.mywellness.v2.features.shared.messenger.realtime

import com.google.gson.annotations.SerializedName
import com.solnotor.mywellness.v2.data.messenger.local.model.Message
import messenger.model.User
import java.util.Date
import java.util.UUID

class RealTimeMessage {

    @SerializedName("extData")
    var extData: ExtData? = null

    @SerializedName("attachments")
    var attachments: List<Attachment>? = null

    @SerializedName("message")
    var message: String = ""

    @SerializedName("authorId")
    var authorId: String = ""

    @SerializedName("conversationId")
    var conversationId: String = ""

    @SerializedName("messageId")
    var messageId: String = ""

    /**
     * Defaults to the moment the object is created.
     */
    @SerializedName("sentOn")
    var sentOn: Date = Date()

    @SerializedName("type")
    var type: String = "Default"

    /**
     * Gson skips transient fields, so state is never written to or read from JSON and keeps its
     * initial Unknown until code sets it.
     */
    @Transient
    var state: State = State.Unknown

    enum class State {
        Received, Sent, Sending, Failed, Unknown
    }

    data class ExtData(@SerializedName("myWellnessApp") val myWellnessApp: MyWellnessApp = MyWellnessApp())

    data class MyWellnessApp(@SerializedName("android") val android: Android = Android())

    /**
     * Each default Android() draws a new UUID, so two default ExtData values are not equal.
     */
    data class Android(@SerializedName("localMessageId") val localMessageId: String = UUID.randomUUID().toString())

    /**
     * Only type is required; numeric fields default to 0 and the URLs default to empty.
     */
    data class Attachment(
            @SerializedName("type") var type: String,
            @SerializedName("url") var url: String = "",
            @SerializedName("previewUrl") var previewUrl: String = "",
            @SerializedName("size") var size: Int = 0,
            @SerializedName("width") var width: Int = 0,
            @SerializedName("height") var height: Int = 0,
            @SerializedName("duration") var duration: Int = 0,
            @SerializedName("uploading") var uploading: Int = 0) {
        /**
         * Copies all eight fields into a new messenger.model.Attachment; it shares no object with
         * this one.
         */
        fun toMessageAttachment(): messenger.model.Attachment {
            return messenger.model.Attachment().apply {
                type = this@Attachment.type
                url = this@Attachment.url
                previewUrl = this@Attachment.previewUrl
                size = this@Attachment.size
                width = this@Attachment.width
                height = this@Attachment.height
                duration = this@Attachment.duration
                uploading = this@Attachment.uploading
            }
        }
    }

    /**
     * Every field is compared, the transient state included, so the same message in Sending and in
     * Sent is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RealTimeMessage) return false

        if (message != other.message) return false
        if (extData != other.extData) return false
        if (authorId != other.authorId) return false
        if (conversationId != other.conversationId) return false
        if (messageId != other.messageId) return false
        if (sentOn != other.sentOn) return false
        if (attachments != other.attachments) return false
        if (type != other.type) return false
        if (state != other.state) return false

        return true
    }

    /**
     * The hash folds the same nine fields with multiplier 31, and null extData or attachments
     * contribute 0, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + (extData?.hashCode() ?: 0)
        result = 31 * result + authorId.hashCode()
        result = 31 * result + conversationId.hashCode()
        result = 31 * result + messageId.hashCode()
        result = 31 * result + sentOn.hashCode()
        result = 31 * result + (attachments?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    fun toMessage(sent: Boolean, user: User): Message {
        // The chain yields an empty id when extData, myWellnessApp or android is null.
        val localId = this.extData?.myWellnessApp?.android?.localMessageId ?: ""
        return Message().apply {
            // Example: with localMessageId "a" and messageId "b", sent = true gives id "a" and
            // sent = false gives "b". The localId field is "a" in both cases.
            this.id = if (sent) localId else messageId
            this.text = this@RealTimeMessage.message
            this.sentOn = this@RealTimeMessage.sentOn
            this.author = user
            this.conversationId = this@RealTimeMessage.conversationId
            this.type = this@RealTimeMessage.type
            this.localId = localId

            // map is used only for its side effect, appending each converted attachment in order;
            // a null list adds nothing.
            this@RealTimeMessage.attachments?.map {
                attachments.add(it.toMessageAttachment())
            }
            // The when covers all five states, so each local state maps to the Message state of
            // the same name.
            setState(when (this@RealTimeMessage.state) {
                State.Sent -> Message.State.Sent
                State.Received -> Message.State.Received
                State.Sending -> Message.State.Sending
                State.Failed -> Message.State.Failed
                State.Unknown -> Message.State.Unknown
            })
        }
    }

    /**
     * String fields are shown in quotes, so empty values stay visible in logs.
     */
    override fun toString(): String {
        return "RealTimeMessage(message='$message', " +
                "extData=$extData, " +
                "authorId='$authorId', " +
                "conversationId='$conversationId', " +
                "messageId='$messageId', " +
                "sentOn=$sentOn, attachments=$attachments, " +
                "type='$type', state=$state)"
    }
}
