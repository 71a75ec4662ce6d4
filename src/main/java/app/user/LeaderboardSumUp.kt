/*
 * Room entity holding one leaderboard snapshot, that is, the listed people and the user's own
 * position.
 */
package app.user

import androidx.room.Entity
import androidx.room.Index

/**
 * primaryId defaults to 1, so default-built snapshots all target the same single row.
 */
@Entity(indices = [Index(value = ["primaryId"], unique = true)], primaryKeys = ["primaryId"])
data class LeaderboardSumUp(
    val primaryId: Int = 1,
    var people: List<LeaderboardItem> = listOf(),
    var userPosition: Int = -1
)
