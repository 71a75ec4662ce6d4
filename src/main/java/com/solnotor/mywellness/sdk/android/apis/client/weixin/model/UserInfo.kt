/*
 * Holds a user profile read from JSON, with each property bound to its JSON key. All nine
 * properties are nullable and default to null when absent. privilege is a list of strings, and sex
 * is kept as a raw Int.
 */
package com.solnotor.mywellness.sdk.android.apis.client.weixin.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    @Json(name = "openid") val openid: String? = null,
    @Json(name = "nickname") val nickname: String? = null,
    @Json(name = "sex") val sex: Int? = null,
    @Json(name = "province") val province: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "headimgurl") val headimgurl: String? = null,
    @Json(name = "privilege") val privilege: List<String>? = null,
    @Json(name = "unionid") val unionid: String? = null
)
