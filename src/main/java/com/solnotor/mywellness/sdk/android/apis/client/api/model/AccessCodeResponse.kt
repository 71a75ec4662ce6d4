/*
 * Response holding an access code's content, expiration and size; all three are nullable, default
 * to null, and map to same-named JSON keys.
 */
package com.solnotor.mywellness.sdk.android.apis.client.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
   generateAdapter = true
)
data class AccessCodeResponse(
   @Json(
      name = "content"
   )
   val content: String? = null,
   @Json(
      name = "expiration"
   )
   val expiration: String? = null,
   @Json(
      name = "size"
   )
   val size: Double? = null
)
