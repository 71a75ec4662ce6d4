/*
 * Holds an optional Int partitionDate and String serviceId, both defaulting to null, under JSON
 * names of the same spelling.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceUnbookInput(
  @Json(name="partitionDate")
  val partitionDate: Int? = null,
  @Json(name="serviceId")
  val serviceId: String? = null
)
