/*
 * Holds six nullable string fields that use the same key names in JSON; createdOn and modifiedOn
 * stay raw strings and are not parsed as dates.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssessmentModel(
    @Json(name = "userId") val userId: String?,
    @Json(name = "facilityId") val facilityId: String?,
    @Json(name = "need") val need: String?,
    @Json(name = "level") val level: String?,
    @Json(name = "createdOn") val createdOn: String?,
    @Json(name = "modifiedOn") val modifiedOn: String?
)
