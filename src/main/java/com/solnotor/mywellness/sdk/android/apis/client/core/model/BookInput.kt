/*
 * Holds a class booking request: classId and userId default to empty strings, partitionDate to
 * zero, and station, notes and paymentId to null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookInput(
  @Json(name = "classId") val classId: String = "",
  @Json(name = "userId") val userId: String = "",
  @Json(name = "station") val station: String? = null,
  @Json(name = "partitionDate") val partitionDate: Int = 0,
  @Json(name = "notes") val notes: String? = null,
  @Json(name = "paymentId") val paymentId: String? = null
)
