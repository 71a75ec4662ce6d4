/*
 * Request body whose "return" key wraps a PostItemRequestList of T, null when absent.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostReturnRequest<T>(
  @Json(name = "return")
  val returnValue: PostItemRequestList<T>? = null,
)
