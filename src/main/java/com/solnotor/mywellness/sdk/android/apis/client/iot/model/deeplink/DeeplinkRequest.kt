package com.solnotor.mywellness.sdk.android.apis.client.iot.model.deeplink

import bd.a_2
import bd.b_2

/**
 * Every property defaults to null, so a JSON object that lacks any of these keys still
 * deserializes.
 */
@b_2(generateAdapter = true)
data class DeeplinkRequest(
    @a_2(name = "entity")
    val entity: String? = null,

    @a_2(name = "id")
    val id: String? = null,

    @a_2(name = "action")
    val action: String? = null,

    @a_2(name = "challengeType")
    val challengeType: String? = null,

    @a_2(name = "utmSource")
    val utmSource: String? = null,

    @a_2(name = "utmMedium")
    val utmMedium: String? = null,

    @a_2(name = "utmCampaign")
    val utmCampaign: String? = null,
)
