/*
 * Result of a password check, mapped by Moshi's generated adapter; each of the four properties is
 * nullable and defaults to null when absent from the JSON.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
   generateAdapter = true
)
data class ValidatePasswordResponse(
   @Json(
      name = "isValid"
   )
   val isValid: Boolean? = null,
   @Json(
      name = "message"
   )
   val message: String? = null,
   @Json(
      name = "shortMessage"
   )
   val shortMessage: String? = null,
   @Json(
      name = "strength"
   )
   val strength: String? = null
)
