/*
 * Describes live details as nullable fields: facility, room and domain strings, a numeric device,
 * an ip string, a platform and a software version.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QrCodeLiveResponse(
    @Json(name = "facilityId")
    val facilityId: String?,
    @Json(name = "facility")
    val facility: String?,
    @Json(name = "room")
    val room: String?,
    @Json(name = "domain")
    val domain: String?,
    @Json(name = "device")
    val device: Int?,
    @Json(name = "ip")
    val ip: String?,
    @Json(name = "platform")
    val platform: String?,
    @Json(name = "swVersion")
    val swVersion: String?,
)
