/*
 * Wraps the clipcard entries stored under the JSON key "item", defaulting to an empty list.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.clipcard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonClipcardsList(
        @Json(name = "item")
        val items: MutableList<PersonClipcardsItem> = mutableListOf()
)
