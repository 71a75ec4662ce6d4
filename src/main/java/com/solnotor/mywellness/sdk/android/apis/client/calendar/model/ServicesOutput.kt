/*
 * Holds a mutable, nullable list of DisplayServiceItem under the JSON name services, defaulting to
 * null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServicesOutput(
  @Json(name="services")
  var services: List<DisplayServiceItem>? = null
)
