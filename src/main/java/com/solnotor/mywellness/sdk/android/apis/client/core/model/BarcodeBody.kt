package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required; JSON that lacks either key, or gives it as null, fails to parse.
 */
@JsonClass(generateAdapter = true)
data class BarcodeBody(
    @Json(name = "facilityId") val facilityId: String,
    @Json(name = "barcode") val barcode: String
)
