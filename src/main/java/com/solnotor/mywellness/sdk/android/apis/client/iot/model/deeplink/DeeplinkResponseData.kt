/*
 * Moshi-decoded deeplink reply holding one short link, null when the key is missing.
 */
package com.solnotor.mywellness.sdk.android.apis.client.iot.model.deeplink

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeeplinkResponseData(
    val shortLink: String? = null
)
