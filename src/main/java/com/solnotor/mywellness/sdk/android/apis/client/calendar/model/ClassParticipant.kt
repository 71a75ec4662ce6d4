/*
 * Holds one class participant with four optional fields that default to null; generateAdapter =
 * true has Moshi generate its JSON adapter using the @Json names.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClassParticipant(

    @Json(name = "nickName")
    val nickName: String? = null,

    @Json(name = "pictureUrl")
    val pictureUrl: String? = null,

    @Json(name = "station")
    val station: String? = null,

    @Json(name = "isMe")
    val isMe: Boolean? = null

)
