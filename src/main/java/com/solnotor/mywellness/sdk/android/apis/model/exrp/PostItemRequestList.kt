package com.solnotor.mywellness.sdk.android.apis.model.exrp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Generic wrapper serialised as an `item` list of [T].
 */
@JsonClass(generateAdapter = true)
data class PostItemRequestList<T>(
    @Json(name = "item")
    val item: List<T>? = null,
)
