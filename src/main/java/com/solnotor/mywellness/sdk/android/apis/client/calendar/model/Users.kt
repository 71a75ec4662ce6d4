/*
 * Holds a user's profile fields. All of them are read-only and default to null, so keys missing
 * from the JSON stay null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Users (
    @Json(name = "id")
    val id : String? = null,

    @Json(name = "nickName")
    val nickName : String? = null,

    @Json(name = "pictureHttps")
    val pictureHttps : String? = null,

    @Json(name = "hasPrivateProfile")
    val hasPrivateProfile : Boolean? = null
)
