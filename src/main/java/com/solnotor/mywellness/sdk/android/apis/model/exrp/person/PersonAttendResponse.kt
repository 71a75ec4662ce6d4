/*
 * Holds the list read from the JSON key "attends" as result, which stays null when that key is
 * absent or null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonAttendResponse(
    @Json(name = "attends") val result: List<PersonAttend>? = null
)
