/*
 * Holds the clipcard offers under the JSON name item; the list defaults to a new empty mutable
 * list when not given.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableClipcardsForBookingList(
    @Json(name = "item")
    val items: @JvmSuppressWildcards MutableList<AvailableClipcardsForBookingItem> = mutableListOf()
)
