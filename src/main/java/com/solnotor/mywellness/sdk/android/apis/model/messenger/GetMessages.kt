/*
 * Message items with from, to and totalCount integers; absent JSON keys keep the defaults, 0 or an
 * empty list.
 */
package com.solnotor.mywellness.sdk.android.apis.model.messenger

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetMessages(
    @Json(name = "from") var from: Int = 0,
    @Json(name = "to") var to: Int = 0,
    @Json(name = "items") var items: List<Message> = arrayListOf(),
    @Json(name = "totalCount") var totalCount: Int = 0
)
