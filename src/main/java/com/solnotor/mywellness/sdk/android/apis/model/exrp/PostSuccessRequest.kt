/*
 * Request body holding one "success" flag, which is false when the key is missing.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostSuccessRequest(
  @Json(name = "success")
  val success: Boolean = false,
)
