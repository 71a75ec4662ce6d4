/*
 * Moshi-decoded facility settings: an info URL that defaults to empty, and an optional array of
 * picture strings.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.facility

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacilityCustomSettings(
    val facilityInfoUrl: String = "",
    val promotionalPictures: Array<String>? = null
)
