package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Availability of a service
 *
 * @property startHour Starting hour
 * @property startMinutes Starting minutes
 * @property staffs IDs of the staff members
 */
@JsonClass(generateAdapter = true)
data class ServiceAvailability(
    @Json(name = "startHour") val startHour: Int? = null,
    @Json(name = "startMinutes") val startMinutes: Int? = null,
    @Json(name = "staffs") val staffs: List<String>? = null
)
