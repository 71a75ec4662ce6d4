package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property availabilities List of service availabilities
 */
@JsonClass(generateAdapter = true)
data class ServiceAvailabilityOutput(@Json(name = "availabilities") val availabilities: List<ServiceAvailability>? = null)
