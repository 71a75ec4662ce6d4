/*
 * Holds an optional list of device id strings, read by Moshi from the devices key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDeviceIdListResponse(
    /** List of user Devices */
    @Json(name = "devices")
    val devices: kotlin.collections.List<kotlin.String>? = null
)
