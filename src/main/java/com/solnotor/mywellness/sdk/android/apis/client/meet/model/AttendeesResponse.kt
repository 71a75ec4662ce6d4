/*
 * Holds a meeting and its attendee list, read from the JSON keys "meeting" and "attendees". Both
 * are null when absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttendeesResponse(
  @Json(name = "meeting") val meeting: Meeting? = null,
  @Json(name = "attendees") val attendees: List<Attendee>? = null
)
