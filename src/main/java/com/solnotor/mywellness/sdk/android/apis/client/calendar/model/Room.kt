/*
 * Describes a room from JSON: id, name, a layout, a count of available stations and a useLayout
 * flag; only layout defaults to a new Layout() instead of null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Room(

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "layout")
    val layout: Layout? = Layout(),

    @Json(name = "numberOfAvailableStations")
    val numberOfAvailableStations: Int? = null,

    @Json(name = "useLayout")
    val useLayout: Boolean? = null
)
