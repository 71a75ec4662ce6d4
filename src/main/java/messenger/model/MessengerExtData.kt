/*
 * Holds one key and value pair of a conversation's extension data; Conversation finds its main
 * user through the key mainUserId.
 */
package messenger.model

open class MessengerExtData(
    var key: String = "",
    var value: String = ""
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals a plain
        // MessengerExtData.
        if (javaClass != other?.javaClass) return false

        other as MessengerExtData

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessengerExtData(key='$key', value='$value')"
    }
}
