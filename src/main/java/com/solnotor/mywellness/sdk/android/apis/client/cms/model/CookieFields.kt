/*
 * Holds three optional string values read from JSON; each is null when its key is missing or null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CookieFields(

    @Json(name = "cloudFrontPolicy")
    val cloudFrontPolicy: String? = null,

    @Json(name = "cloudFrontSignature")
    val cloudFrontSignature: String? = null,

    @Json(name = "cloudFrontKeyPairId")
    val cloudFrontKeyPairId: String? = null
)
