/*
 * Room entity for a tile shown for a facility. A tile carries display text, a picture, an action,
 * and a position. Its lastUpdate timestamp decides when it must be fetched again.
 */
package app.user

import androidx.annotation.NonNull
import androidx.room.Entity
import app.prefs.DateUtils2
import java.util.Calendar
import java.util.Date
import java.util.UUID

/**
 * id defaults to a random UUID, so tiles built without one get distinct keys.
 */
@Entity(primaryKeys = ["id"])
data class FacilityTile(
    @NonNull
    val id: String = UUID.randomUUID().toString(),
    val type: String = "",
    val isVisible: Boolean = true,
    val title: String = "",
    val description: String = "",
    val pictureUrl: String = "",
    val actionType: String = "",
    val action: String = "",
    val header: String = "",
    val position: Int = 0,
    val isClickable: Boolean = true,
    val facilityId: String,
    val promotionalPics: List<String> = arrayListOf(),
    val lastUpdate: Date = Date(),
    val descriptionSharingPage: String = ""
) {
    /**
     * A tile turns stale one hour after lastUpdate. For example, a lastUpdate of 10:00 becomes a
     * refresh date of 11:00, and the tile is stale from then on.
     */
    fun isStale(): Boolean {
        // The hour is added to a copy, so lastUpdate keeps its own value.
        val refreshDate = Date(lastUpdate.time)
        DateUtils2.add(refreshDate, field = Calendar.HOUR_OF_DAY, plus = 1)
        return refreshDate.before(Calendar.getInstance().time)
    }
}
