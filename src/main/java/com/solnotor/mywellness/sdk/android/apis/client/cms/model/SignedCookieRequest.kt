/*
 * JSON request body carrying one required url; decoding fails without it.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignedCookieRequest(
  @Json(name = "url") val url: String
)
