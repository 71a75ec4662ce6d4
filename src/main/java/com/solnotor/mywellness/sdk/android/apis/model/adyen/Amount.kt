package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields have no default, so reading fails when either key is absent.
 */
@JsonClass(generateAdapter = true)
data class Amount(
    /** Indicates the currency of the amount */
    @Json(name = "currency")
    val currency : String,
    /** The value of the amount */
    @Json(name = "value")
    val value: Long
)
