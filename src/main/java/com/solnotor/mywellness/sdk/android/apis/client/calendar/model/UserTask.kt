/*
 * Holds one task's fields as read from JSON: identifiers, facility and staff details, display text
 * and actualized start and end times. Every property is mutable and defaults to null, so keys
 * missing from the JSON leave null values. Moshi pairs the class with UserTaskJsonAdapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class UserTask (
    @Json(name = "id")
    var id : String? = null,

    @Json(name = "name")
    var name : String? = null,

    @Json(name = "actualizedStartDateTime")
    var actualizedStartDateTime : Date? = null,

    @Json(name = "actualizedEndDateTime")
    var actualizedEndDateTime : Date? = null,

    @Json(name = "facilityName")
    var facilityName : String? = null,

    @Json(name = "staffId")
    var staffId : String? = null,

    @Json(name = "staffName")
    var staffName : String? = null,

    @Json(name = "staffPictureUrl")
    var staffPictureUrl : String? = null,

    @Json(name = "color")
    var color : String? = null,

    @Json(name = "instructions")
    var instructions : String? = null,

    @Json(name = "notes")
    var notes : String? = null,

    @Json(name = "reminderNotes")
    var reminderNotes : String? = null
)
