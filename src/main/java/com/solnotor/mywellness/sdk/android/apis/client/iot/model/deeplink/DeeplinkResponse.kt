package com.solnotor.mywellness.sdk.android.apis.client.iot.model.deeplink

import bd.a_2
import bd.b_2

/**
 * Data defaults to null, so an empty JSON object deserializes.
 */
@b_2(generateAdapter = true)
data class DeeplinkResponse(
    @a_2(name = "data")
    val data: DeeplinkResponseData? = null,
)
