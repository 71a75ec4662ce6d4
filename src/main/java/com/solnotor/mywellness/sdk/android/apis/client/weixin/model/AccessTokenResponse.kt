/*
 * Holds the six values of a token reply, each bound to its snake_case JSON key and nullable, with
 * null as the default when a key is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.weixin.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessTokenResponse(
    @Json(name = "access_token") val accessToken: String? = null,
    @Json(name = "expires_in") val expires: Int? = null,
    @Json(name = "refresh_token") val refreshToken: String? = null,
    @Json(name = "openid") val openid: String? = null,
    @Json(name = "scope") val scope: String? = null,
    @Json(name = "unionid") val unionid: String? = null
)
