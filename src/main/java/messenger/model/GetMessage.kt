/*
 * Holds one page of messages, with its from and to bounds and the total count, and compares and
 * hashes them by all four values.
 */
package messenger.model

import com.solnotor.mywellness.v2.data.messenger.local.model.Message

class GetMessage(
    var from: Int = 0,
    var to: Int = 0,
    var items: List<Message> = ArrayList(),
    var totalCount: Int = 0
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetMessage) return false

        if (from != other.from) return false
        if (to != other.to) return false
        // Lists compare element by element in order, so the same messages in a different order
        // make two pages unequal.
        if (items != other.items) return false
        if (totalCount != other.totalCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = from
        result = 31 * result + to
        result = 31 * result + items.hashCode()
        result = 31 * result + totalCount
        return result
    }

    override fun toString(): String {
        return "GetMessage(from=$from, to=$to, items=$items, totalCount=$totalCount)"
    }
}
