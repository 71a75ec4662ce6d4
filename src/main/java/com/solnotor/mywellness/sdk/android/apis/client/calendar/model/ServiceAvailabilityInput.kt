package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Input object for querying service availability
 *
 * @property facilityId Facility id
 * @property serviceCatalogId Service catalog id
 * @property day The day the service will happen
 * @property liveEvent Whether the service is a live event
 * @property inFacility Whether the service happens in a physical facility
 * @property onlyTheseStaffs IDs of the staff members to restrict the query to
 */
@JsonClass(generateAdapter = true)
data class ServiceAvailabilityInput(
    @Json(name = "facilityId") val facilityId: String? = null,
    @Json(name = "serviceCatalogId") val serviceCatalogId: String? = null,
    @Json(name = "day") val day: Int? = null,
    @Json(name = "liveEvent") val liveEvent: Boolean? = null,
    @Json(name = "inFacility") val inFacility: Boolean? = null,
    @Json(name = "onlyTheseStaffs") val onlyTheseStaffs: List<String>? = null
)
