package app.meetings

/**
 * A meeting attendee: the meeting's id for them and the id the app joined them with.
 */
data class AttendeeInfo(
    val attendeeId: String,
    val externalUserId: String
)
