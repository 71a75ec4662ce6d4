/*
 * Describes one meeting session, with its identifiers, date strings and media details, mapped to
 * JSON by a generated Moshi adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON keys mix cases (sessionId versus MeetingId). mediaPlacement defaults to null and every
 * other property defaults to an empty string.
 */
@JsonClass(generateAdapter = true)
data class Meeting(
    @Json(name = "sessionId")
    val sessionId: String = "",
    @Json(name = "calendarEventId")
    val calendarEventId: String = "",
    @Json(name = "startDate")
    val startDate: String = "",
    @Json(name = "plannedStartDate")
    val plannedStartDate: String = "",
    @Json(name = "endDate")
    val endDate: String = "",
    @Json(name = "MeetingId")
    val meetingId: String = "",
    @Json(name = "ExternalMeetingId")
    val externalMeetingId: String = "",
    @Json(name = "MediaRegion")
    val mediaRegion: String = "",
    @Json(name = "MediaPlacement")
    val mediaPlacement: MediaPlacement? = null
)
