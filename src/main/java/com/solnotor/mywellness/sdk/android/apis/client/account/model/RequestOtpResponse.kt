/*
 * Holds the nullable oneTimeToken and result read from JSON; both default to null, so either key
 * may be absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestOtpResponse(
  @Json(name = "oneTimeToken") val oneTimeToken: String? = null,
  @Json(name = "result") val result: SocialNetworkResult? = null
)
