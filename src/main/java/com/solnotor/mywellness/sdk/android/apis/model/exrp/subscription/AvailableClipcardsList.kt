/*
 * Holds the clipcard offers from the JSON key item as a non-null list that defaults to empty.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableClipcardsList(
    @Json(name = "item")
    val items: MutableList<AvailableClipcardsItem> = mutableListOf(),
)
