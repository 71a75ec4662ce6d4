/*
 * Response to a QR-code access-code request with a result, a message and a picture URL, each
 * nullable and defaulting to null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
   generateAdapter = true
)
data class QrCodeAccessCodeResponse(
   @Json(
      name = "result"
   )
   val result: String? = null,
   @Json(
      name = "message"
   )
   val message: String? = null,
   @Json(
      name = "pictureUrl"
   )
   val pictureUrl: String? = null
)
