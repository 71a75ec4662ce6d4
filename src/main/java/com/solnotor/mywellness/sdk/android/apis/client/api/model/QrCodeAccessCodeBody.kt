/*
 * Moshi body pairing a QR code with a device id, under the JSON keys QRCode and DeviceId.
 */
package com.solnotor.mywellness.sdk.android.apis.client.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QrCodeAccessCodeBody(
    @Json(name = "QRCode") val qrCode: String? = null,
    @Json(name = "DeviceId") val deviceId: String? = null
)
