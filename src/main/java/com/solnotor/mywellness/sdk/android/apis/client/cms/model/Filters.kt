/*
 * Holds filter values as two nullable strings and nine string lists that default to empty. Because
 * every property has a default, a JSON object missing any key still deserializes.
 * FiltersJsonAdapter maps each property to the JSON key of the same name.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Filters(
    @Json(name = "entityFilterId") val entityFilterId: String? = null,
    @Json(name = "entityType") val entityType: String? = null,
    @Json(name = "duration") val duration: List<String> = emptyList(),
    @Json(name = "programType") val programType: List<String> = emptyList(),
    @Json(name = "need") val need: List<String> = emptyList(),
    @Json(name = "expertise") val expertise: List<String> = emptyList(),
    @Json(name = "music") val music: List<String> = emptyList(),
    @Json(name = "accessory") val accessory: List<String> = emptyList(),
    @Json(name = "language") val language: List<String> = emptyList(),
    @Json(name = "trainer") val trainer: List<String> = emptyList(),
    @Json(name = "equipment") val equipment: List<String> = emptyList(),
)
