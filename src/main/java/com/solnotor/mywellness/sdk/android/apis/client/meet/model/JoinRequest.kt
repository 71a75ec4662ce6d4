/*
 * Request body carrying the attendee to join. Unlike the other models, attendee is required and
 * has no default.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinRequest(
  @Json(name = "attendee") val attendee: AttendeeJoin
)
