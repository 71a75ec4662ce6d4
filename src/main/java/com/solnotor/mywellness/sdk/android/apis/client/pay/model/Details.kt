/*
 * Holds an activity date and a calendar event id as strings plus an integer partitionDate, all
 * nullable, serialised by Moshi.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Details(
    @Json(name = "activityDate")
    var activityDate: String?,
    @Json(name = "calendarEventId")
    var calendarEventId: String?,
    @Json(name = "partitionDate")
    var partitionDate: Int?
)
