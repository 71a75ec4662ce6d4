/*
 * Carries one item with four string fields defaulting to empty and an optional Date, mapped
 * one-to-one onto JSON keys of the same names.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.facility

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class News(
    @Json(name = "id")
    var id: String = "",
    @Json(name = "title")
    var title: String = "",
    @Json(name = "description")
    var description: String = "",
    @Json(name = "pictureUrl")
    var pictureUrl: String = "",
    @Json(name = "timestamp")
    var timestamp: Date? = null
)
