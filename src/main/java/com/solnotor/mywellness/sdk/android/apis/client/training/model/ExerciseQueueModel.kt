/*
 * Holds one exercise queue entry read from or written to JSON; every field is nullable, so an
 * absent key becomes null, and extData maps strings to strings.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExerciseQueueModel(
        @Json(name = "savedId") val savedId: String?,
        @Json(name = "type") val type: String?,
        @Json(name = "physicalActivityId") val physicalActivityId: String?,
        @Json(name = "createdOn") val createdOn: String?,
        @Json(name = "extData") val extData: Map<String, String>?
)
