/*
 * Holds a facility and a start date, both nullable, each under the JSON name that matches its
 * property.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MyEventsInput(
  @Json(name = "facilityId")
  public var facilityId: String?,
  @Json(name = "fromDate")
  public var fromDate: String?,
) {
  public companion object
}
