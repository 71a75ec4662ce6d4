/*
 * A search request body holding tags and a from/to range; every property has a default, and each
 * maps to a JSON key of the same name.
 */
package com.solnotor.mywellness.sdk.android.apis.model.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchEquipmentRequest (
        @Json(name = "tags")
        var tags: MutableList<String> = ArrayList(),
        @Json(name = "from")
        val from: Int = 0,
        @Json(name = "to")
        var to: Int = 0
)
