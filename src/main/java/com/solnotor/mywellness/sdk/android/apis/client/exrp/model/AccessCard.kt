/*
 * Holds an access card's account email, user id and optional user info, with declared defaults for
 * fields the JSON omits.
 */
package com.solnotor.mywellness.sdk.android.apis.client.exrp.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessCard(
    @Json(name = "accountEmail") val accountEmail: String? = "",
    @Json(name = "userId") val userId: String = "",
    @Json(name = "userData") val userData: UserInfo? = null
)
