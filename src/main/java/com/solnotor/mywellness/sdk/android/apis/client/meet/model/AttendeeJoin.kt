/*
 * Profile fields plus a region, converted to and from JSON by AttendeeJoinJsonAdapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * region alone has no default, so the adapter rejects JSON that lacks it.
 */
@JsonClass(generateAdapter = true)
data class AttendeeJoin (

    @Json(name="nickName")
    val nickName: String = "",

    @Json(name="firstName")
    val firstName: String = "",

    @Json(name="lastName")
    val lastName: String = "",

    @Json(name="pictureUrl")
    val pictureUrl: String = "",

    @Json(name="privateProfile")
    val privateProfile: Boolean = false,

    @Json(name="region")
    val region: String
)
