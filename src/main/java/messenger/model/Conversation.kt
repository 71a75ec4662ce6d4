/*
 * Models a messenger conversation as mutable fields, compared, hashed and printed by all thirteen
 * of them. It also answers questions from its extension data and last update time. The main user
 * is any non-blank value stored under the key mainUserId in extData, and isAssignedCoach adds a
 * facility match to that check. isStale returns true when no update time is set. Otherwise it
 * passes a copy of the update time to DateUtils2.addToDate with five minutes and compares that
 * copy with the current time.
 */
package messenger.model

import app.prefs.DateUtils2
import app.user.UserCoach
import com.solnotor.mywellness.v2.data.messenger.local.model.Message
import java.util.Calendar
import java.util.Date

open class Conversation {

    var id: String = ""

    var title: String = ""

    var description: String = ""

    var pictureUrl: String = ""

    var author: User? = null

    var users: List<User> = ArrayList()

    var lastMessage: Message? = null

    var type: String = ""

    var extData: List<MessengerExtData> = ArrayList()

    var unreadMessageCount: Int = 0

    var channel: String = ""

    var lastUpdate: Date? = null

    var facilityId: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime classes must match, so a subclass instance never equals a plain
        // Conversation.
        if (javaClass != other?.javaClass) return false

        other as Conversation

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (pictureUrl != other.pictureUrl) return false
        // Authors and the users list are compared with User.equals, so they must match field by
        // field, with users also matching in order.
        if (author != other.author) return false
        if (users != other.users) return false
        if (lastMessage != other.lastMessage) return false
        if (type != other.type) return false
        if (extData != other.extData) return false
        if (unreadMessageCount != other.unreadMessageCount) return false
        if (channel != other.channel) return false
        if (lastUpdate != other.lastUpdate) return false
        if (facilityId != other.facilityId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + pictureUrl.hashCode()
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + users.hashCode()
        result = 31 * result + (lastMessage?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + extData.hashCode()
        result = 31 * result + unreadMessageCount
        result = 31 * result + channel.hashCode()
        result = 31 * result + (lastUpdate?.hashCode() ?: 0)
        result = 31 * result + facilityId.hashCode()
        return result
    }

    /**
     * Returns true only when this facilityId equals the coach's facilityId and userId passes
     * isMainUser; either check failing gives false.
     */
    fun isAssignedCoach(userCoach: UserCoach, userId: String): Boolean {
        return facilityId == userCoach.facilityId && isMainUser(userId)
    }

    fun hasMainUser(): Boolean {
        // Any single extData entry keyed mainUserId with a non-blank value is enough; other keys
        // and blank values are ignored.
        return extData.any { it.key == "mainUserId" && it.value.isNotBlank() }
    }

    fun isMainUser(userId: String): Boolean {
        // Because a blank stored value fails isNotBlank first, a blank userId never matches, even
        // when the stored value is also blank.
        return extData.any { it.key == "mainUserId" && it.value.isNotBlank() && it.value == userId }
    }

    fun isStale() = lastUpdate?.let {
        // Works on a new Date built from the stored time, so the Date held in lastUpdate is not
        // the object handed to addToDate.
        val d = Date(it.time)
        DateUtils2.addToDate(d, Calendar.MINUTE, 5)
        d.before(Calendar.getInstance().time)
    } ?: true

    override fun toString(): String {
        return "Conversation(id='$id', title='$title', description='$description', pictureUrl='$pictureUrl', author=$author, users=$users, lastMessage=$lastMessage, type='$type', extData=$extData, unreadMessageCount=$unreadMessageCount, channel='$channel', lastUpdate=$lastUpdate, facilityId='$facilityId')"
    }
}
