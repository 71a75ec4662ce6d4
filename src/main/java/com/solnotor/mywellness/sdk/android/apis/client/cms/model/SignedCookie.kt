/*
 * JSON model holding optional cookie fields and a cookie value; the defaults let an empty object
 * decode.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignedCookie(
    @Json(name = "cookieFields") val cookieFields: CookieFields? = null,

    @Json(name = "cookieValue") val cookieValue: String = ""
)
