/*
 * Holds a participant limit and a list of Users; both are nullable and default to null when absent
 * from the JSON.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParticipantsResponse(
    @Json(name = "maxparticipants") val maxparticipants: Int? = null,
    @Json(name = "users") val users: List<Users>? = null
)
