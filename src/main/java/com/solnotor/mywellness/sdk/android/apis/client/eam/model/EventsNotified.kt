/*
 * Holds one notified event read from JSON: an integer tag plus source, class id, timestamp and
 * value strings, each nullable.
 */
package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class EventsNotified(
  @Json(name = "Tag") public val tag: Int?,
  @Json(name = "Source") public val source: String?,
  @Json(name = "ClsId") public val clsId: String?,
  @Json(name = "Timestamp") public val timestamp: String?,
  @Json(name = "Value") public val `value`: String?
)
