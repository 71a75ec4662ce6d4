/*
 * Holds a layout parsed from JSON: optional row, column and version numbers, plus a Places list
 * that defaults to empty.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Layout(
    @Json(name = "rows") var rows: Int? = null,
    @Json(name = "cols") var cols: Int? = null,
    @Json(name = "places") var places: List<Places> = listOf(),
    @Json(name = "version") var version: Int? = null
)
