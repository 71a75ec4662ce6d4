/*
 * Request body with a heart-rate value and a meeting id; type defaults to "MeasureHeartRate" when
 * no value is given.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendHRDataBody(
  @Json(name = "heartRateValue")
  var heartRateValue: Int?,
  @Json(name = "meetingId")
  var meetingId: String?,
  @Json(name = "type")
  var type: String = "MeasureHeartRate"
) {
  companion object
}
