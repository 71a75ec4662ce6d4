/*
 * Holds an interval string and an interval count, both nullable and mutable, keyed by their JSON
 * names.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recurring(

    @Json(name = "interval")
    var interval: String?,

    @Json(name = "intervalCount")
    var intervalCount: Int?
)
