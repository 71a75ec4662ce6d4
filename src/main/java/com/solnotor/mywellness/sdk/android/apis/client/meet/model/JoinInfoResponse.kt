/*
 * Wraps one optional JoinInfo found under the JSON key "joinInfo".
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinInfoResponse(
  @Json(name = "joinInfo") val joinInfo: JoinInfo? = null
)
