/*
 * Carries a single optional allowed flag, which is null when the JSON omits it.
 */
package com.solnotor.mywellness.sdk.android.apis.client.exrp.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DigitalEnabledResult(
    @Json(name = "allowed") val allowed: Boolean? = null
)
