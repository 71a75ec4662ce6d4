/*
 * Wraps an optional meeting under the JSON name "meeting", null by default.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetingResponse(
  @Json(name = "meeting") val meeting: Meeting? = null
)
