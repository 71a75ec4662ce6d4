/*
 * Describes one chat message as a mutable object with value equality over all its fields,
 * including the delivery state. The state is kept as the ordinal of State and is set through
 * setState. readBy grows through addReadBy.
 */
package com.solnotor.mywellness.v2.data.messenger.local.model

import messenger.model.Attachment
import messenger.model.MessengerExtData
import messenger.model.User
import java.util.Date

open class Message {

    enum class State {
        Received, Sent, Sending, Failed, Unknown
    }

    companion object;

    var id: String = ""
    var text: String = ""
    var sentOn: Date? = null
    var author: User? = null
    var extData: MutableList<MessengerExtData> = mutableListOf()
    var readBy: MutableList<String> = mutableListOf()

    /**
     * Appends each value as it is, keeping duplicates and order. Because equals compares readBy as
     * a list, adding the same reader twice makes the message unequal to one that lists that reader
     * once.
     */
    fun addReadBy(values: List<String>) {
        values.forEach {
            readBy.add(it)
        }
    }

    var conversationId = ""
    var attachments: MutableList<Attachment> = mutableListOf()
    /**
     * Starts at Unknown, whose ordinal is 4. Because only the ordinal is stored, reordering the
     * State entries would change which state an existing value stands for.
     */
    private var _state : Int = State.Unknown.ordinal
    var type: String = "Default"
    var localId: String = ""

    fun setState(state : State) {
        _state = state.ordinal
    }

    /**
     * List properties are compared element by element in order, and the state is compared by its
     * stored ordinal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Message) return false

        if (id != other.id) return false
        if (text != other.text) return false
        if (sentOn != other.sentOn) return false
        if (author != other.author) return false
        if (extData != other.extData) return false
        if (readBy != other.readBy) return false
        if (conversationId != other.conversationId) return false
        if (attachments != other.attachments) return false
        if (_state != other._state) return false
        if (type != other.type) return false
        if (localId != other.localId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + (sentOn?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + extData.hashCode()
        result = 31 * result + readBy.hashCode()
        result = 31 * result + conversationId.hashCode()
        result = 31 * result + attachments.hashCode()
        // The ordinal is added directly as its own hash; for example, Sent contributes 1.
        result = 31 * result + _state
        result = 31 * result + type.hashCode()
        result = 31 * result + localId.hashCode()
        return result
    }

    /**
     * Labels readBy as _readBy and prints the raw state ordinal instead of the state's name.
     */
    override fun toString(): String {
        return "Message(" +
            "id='$id', " +
            "text='$text', " +
            "sentOn=$sentOn, " +
            "author=$author, " +
            "extData=$extData, " +
            "_readBy=$readBy, " +
            "conversationId='$conversationId', " +
            "attachments=$attachments, " +
            "_state=$_state, " +
            "type='$type', " +
            "localId='$localId')"
    }


}
