/*
 * Pairs a meeting with a single attendee. Both are optional and null when missing from JSON.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinInfo(
  @Json(name = "meeting") val meeting: Meeting? = null,
  @Json(name = "attendee") val attendee: Attendee? = null
)
