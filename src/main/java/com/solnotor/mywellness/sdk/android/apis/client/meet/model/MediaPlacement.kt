/*
 * Holds a meeting's seven media endpoint strings, which a generated Moshi adapter reads from and
 * writes to JSON.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each property defaults to an empty string, so a missing JSON key yields "" instead of failing.
 */
@JsonClass(generateAdapter = true)
data class MediaPlacement(
    @Json(name = "AudioHostUrl")
    val AudioHostUrl: String = "",
    @Json(name = "AudioFallbackUrl")
    val AudioFallbackUrl: String = "",
    @Json(name = "ScreenDataUrl")
    val ScreenDataUrl: String = "",
    @Json(name = "ScreenSharingUrl")
    val ScreenSharingUrl: String = "",
    @Json(name = "ScreenViewingUrl")
    val ScreenViewingUrl: String = "",
    @Json(name = "SignalingUrl")
    val SignalingUrl: String = "",
    @Json(name = "TurnControlUrl")
    val TurnControlUrl: String = ""
)
