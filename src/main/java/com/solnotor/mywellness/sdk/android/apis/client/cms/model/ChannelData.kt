/*
 * Holds one channel record decoded by Moshi under its @Json key names; scalars default to null,
 * while the two string maps and the language list default to empty, so absent keys never leave
 * those collections null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi finds the adapter for this class at runtime through its
 * ChannelDataJsonAdapter name.
 */
@JsonClass(generateAdapter = true)
data class ChannelData(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "logo") val logo: String? = null,
    @Json(name = "timezone") val timezone: String? = null,
    @Json(name = "appType") val appType: String? = null,
    @Json(name = "defaultLanguage") val defaultLanguage: String? = null,
    @Json(name = "facilityId") val facilityId: String? = null,
    @Json(name = "facilityUrl") val facilityUrl: String? = null,
    @Json(name = "isRootChannel") val isRootChannel: Boolean? = null,
    @Json(name = "otherAttributes") val otherAttributes: Map<String, String> = emptyMap(),
    @Json(name = "assets") val assets: Map<String, String> = emptyMap(),
    @Json(name = "isVisible") val isVisible: Boolean? = null,
    @Json(name = "videoSupportedLanguages") val videoSupportedLanguages: List<String> = emptyList()
)
