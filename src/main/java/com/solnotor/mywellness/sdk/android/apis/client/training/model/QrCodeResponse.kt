/*
 * Holds a QR code response as nullable properties bound to JSON keys by @Json, with type read as
 * QrCodeResultType and the nested live object read as QrCodeLiveResponse. No property has a
 * default, but all accept null, so a missing or null key yields null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QrCodeResponse(
    @Json(name = "serial") val serial: String?,
    @Json(name = "type") val type: QrCodeResultType?,
    @Json(name = "isKiosk") val isKiosk: Boolean?,
    @Json(name = "facilityId") val facilityId: String?,
    @Json(name = "facility") val facility: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "picture") val picture: String?,
    @Json(name = "video") val video: String?,
    @Json(name = "equipmentId") val equipmentId: String?,
    @Json(name = "equipmentCode") val equipmentCode: Int?,
    @Json(name = "live") val live: QrCodeLiveResponse?,
    @Json(name = "lastOne") val lastOne: String?,
    @Json(name = "createdOn") val createdOn: Int?,
)
