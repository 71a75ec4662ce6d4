/*
 * Request body holding one "result" string, which is empty when the key is missing.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostResultRequest(
  @Json(name = "result")
  val result: String = "",
)
