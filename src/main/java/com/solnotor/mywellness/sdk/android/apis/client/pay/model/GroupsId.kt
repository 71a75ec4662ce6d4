/*
 * Pairs a required id with an optional type that defaults to null when absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupsId(
    @Json(name = "id")
    val id: String,
    @Json(name = "type")
    val type: String? = null
)
