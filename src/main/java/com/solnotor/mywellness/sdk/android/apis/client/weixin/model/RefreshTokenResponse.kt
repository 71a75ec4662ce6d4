/*
 * Holds the five values of a token refresh reply, each bound to its JSON key and nullable,
 * defaulting to null when the key is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.weixin.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenResponse(
    @Json(name = "access_token") val accessToken: String? = null,
    @Json(name = "expires_in") val expires: Int? = null,
    @Json(name = "refresh_token") val refreshToken: String? = null,
    @Json(name = "openid") val openid: String? = null,
    @Json(name = "scope") val scope: String? = null
)
