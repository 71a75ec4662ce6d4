/*
 * Holds a meeting session's state as a JSON-mapped data class: phase, mute flag, seconds from
 * start, several dates and the meeting identifiers. Every property has a default, so a JSON object
 * missing any of them still yields an instance.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Status(
  @Json(name = "sessionId") val sessionId: String = "",
  @Json(name = "calendarEventId") val calendarEventId: String = "",
  @Json(name = "preStartDate") val preStartDate: Date? = null,
  @Json(name = "phase") val phase: String = "",
  @Json(name = "muted") val muted: Boolean = false,
  @Json(name = "secondsFromStart") val secondsFromStart: Int = 0,
  @Json(name = "startDate") val startDate: Date? = null,
  @Json(name = "plannedStartDate") val plannedStartDate: Date? = null,
  @Json(name = "endDate") val endDate: Date? = null,
  @Json(name = "MeetingId") val meetingId: String = "",
  @Json(name = "ExternalMeetingId") val externalMeetingId: String = "",
  @Json(name = "MediaRegion") val mediaRegion: String = "",
  @Json(name = "MediaPlacement") val mediaPlacement: MediaPlacement? = null,
) {
  /**
   * The empty companion lets other code add extension functions on Status.Companion.
   */
  public companion object
}
