package app.user

import java.util.Date

/**
 * The user's counters of one day at one facility: moves, active calories and training time in
 * seconds.
 */
data class ActivityDay(
    val facilityId: String,
    val date: Date,
    val move: Int,
    val calories: Int,
    val duration: Int
)
