/*
 * Wraps an optional DeeplinkResponseData payload under the JSON key data, which is null when
 * absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.iot.model.deeplink

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeeplinkResponse(
    @Json(name = "data")
    val data: DeeplinkResponseData? = null,
)
