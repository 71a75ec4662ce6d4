/*
 * Holds four integer counts decoded from a JSON object by Moshi's generated adapter, each
 * defaulting to zero when its key is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.facility

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CapacityData(
    @Json(name = "maxCapacity")
    var maxCapacity: Int = 0,
    @Json(name = "currentlyCheckedIn")
    var currentlyCheckedIn: Int = 0,
    @Json(name = "availableSpots")
    var availableSpots: Int = 0,
    @Json(name = "reservedSpots")
    var reservedSpots: Int = 0
)
