/*
 * Holds seven optional string fields of a deep-link request. Each field maps to the JSON key of
 * the same name and defaults to null, so any subset may be given.
 */
package com.solnotor.mywellness.sdk.android.apis.client.iot.model.deeplink

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeeplinkRequest(
    @Json(name = "entity")
    val entity: String? = null,

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "action")
    val action: String? = null,

    @Json(name = "challengeType")
    val challengeType: String? = null,

    @Json(name = "utmSource")
    val utmSource: String? = null,

    @Json(name = "utmMedium")
    val utmMedium: String? = null,

    @Json(name = "utmCampaign")
    val utmCampaign: String? = null,
)
