/*
 * Carries partitionDate, nullable station and userId from same-named JSON keys, defaulting to 0,
 * null and empty.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.calendar

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookInput(
    @Json(name = "partitionDate")
    val partitionDate: Int = 0,
    @Json(name = "station")
    val station: String? = null,
    @Json(name = "userId")
    val userId: String = ""
)
