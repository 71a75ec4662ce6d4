/*
 * Top-level response holding the clipcard list under the JSON name return; it defaults to null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableClipcardsForBookingResult(
    @Json(name = "return")
    val result: AvailableClipcardsForBookingList? = null
)
