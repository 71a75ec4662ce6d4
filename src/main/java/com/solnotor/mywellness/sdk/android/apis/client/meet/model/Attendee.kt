/*
 * A meeting attendee record that Moshi reads and writes through AttendeeJsonAdapter, with each
 * JSON key spelled exactly like its property.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so any key absent from the JSON becomes an empty string or false.
 */
@JsonClass(generateAdapter = true)
data class Attendee (

    @Json(name="ExternalUserId")
    val ExternalUserId: String = "",

    @Json(name="AttendeeId")
    val AttendeeId: String = "",

    @Json(name="JoinToken")
    val JoinToken: String = "",

    @Json(name="nickName")
    val nickName: String = "",

    @Json(name="firstName")
    val firstName: String = "",

    @Json(name="lastName")
    val lastName: String = "",

    @Json(name="pictureUrl")
    val pictureUrl: String = "",

    @Json(name="privateProfile")
    val privateProfile: Boolean = false
)
