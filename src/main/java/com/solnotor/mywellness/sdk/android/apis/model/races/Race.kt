/*
 * Describes one race as a plain data class whose @Json names equal the property names. Every
 * property has a default, so an instance can be built from any subset of values.
 */
package com.solnotor.mywellness.sdk.android.apis.model.races

import com.squareup.moshi.Json
import java.util.Date

/**
 * startTime defaults to the moment the instance is created, and useElevation is the only property
 * whose default is true; the rest default to zero or an empty string.
 */
data class Race(
    @Json(name = "profileId")
    var profileId: String = "",
    @Json(name = "profileStartMeters")
    var profileStartMeters: Int = 0,
    @Json(name = "profileEndMeters")
    var profileEndMeters: Int = 0,
    @Json(name = "startTimeSeconds")
    var startTimeSeconds: Int = 0,
    @Json(name = "targetValue")
    var targetValue: Int = 0,
    @Json(name = "pictureUrl")
    var pictureUrl: String = "",
    @Json(name = "maxParticipants")
    var maxParticipants: Int = 0,
    @Json(name = "useElevation")
    var useElevation: Boolean = true,
    @Json(name = "name")
    var name: String = "",
    @Json(name = "raceType")
    var raceType: Int = 0,
    @Json(name = "startTime")
    var startTime: Date = Date(),
    @Json(name = "facilityId")
    var facilityId: String = "",
    @Json(name = "scope")
    var scope: String = "",
    @Json(name = "createdBy")
    var createdBy: String = "",
    @Json(name = "raceId")
    var raceId: String = "",
    @Json(name = "secondsToStart")
    var secondsToStart: Int = 0,
    @Json(name = "joinersCount")
    var joinersCount: Int = 0,
    @Json(name = "raceName")
    var raceName: String = "",
    @Json(name = "countdown")
    var countdown: Int = 0
)
