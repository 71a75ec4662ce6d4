/*
 * Moshi-mapped access card record holding a nullable account email, a non-null user id and
 * optional user data, each defaulted when absent.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessCard(

    @Json(name = "accountEmail")
    val accountEmail: String? = "",

    @Json(name = "userId")
    val userId: String = "",

    @Json(name = "userData")
    val userData: UserInfo? = null
)
