/*
 * A cardio logbook entry as exchanged in JSON. Every property is nullable and defaults to null, so
 * any subset of keys can be read.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * generateAdapter tells Moshi to use CardioLogbookItemModelJsonAdapter for this class; the JSON
 * key "data" maps to properties.
 */
@JsonClass(generateAdapter = true)
open class CardioLogbookItemModel(
    @Json(name = "cardioLogId")
    val cardioLogId: String? = null,

    @Json(name = "analyticsId")
    val analyticsId: String? = null,

    @Json(name = "favorite")
    val favorite: Boolean? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "picture")
    val picture: String? = null,

    @Json(name = "polyline")
    val polyline: String? = null,

    @Json(name = "date")
    val date: Date? = null,

    @Json(name = "target")
    val target: String? = null,

    @Json(name = "idCr")
    val idCr: Int? = null,

    @Json(name = "position")
    val position: Int? = null,

    @Json(name = "equipmentCode")
    val equipmentCode: Int? = null,

    @Json(name = "equipmentName")
    val equipmentName: String? = null,

    @Json(name = "equipmentType")
    val equipmentType: String? = null,

    @Json(name = "trackerType")
    val trackerType: String? = null,

    @Json(name = "data")
    val properties: List<LogbookPropertyModel>? = null
)
