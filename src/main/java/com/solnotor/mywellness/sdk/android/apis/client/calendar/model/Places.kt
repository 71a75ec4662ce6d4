/*
 * Describes one place decoded from JSON: integer x and y, a type and label, an availability flag
 * and an equipment code, each nullable and defaulting to null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Places(

    @Json(name = "x")
    val x: Int? = null,

    @Json(name = "y")
    val y: Int? = null,

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "label")
    val label: String? = null,

    @Json(name = "notAvailable")
    val notAvailable: Boolean? = null,

    @Json(name = "equipmentCode")
    val equipmentCode: Int? = null
)
