/*
 * Wraps one boolean from the JSON key result, defaulting to false.
 */
package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationUpdatedList(

  @Json(name = "result")
  var result: Boolean = false

)
