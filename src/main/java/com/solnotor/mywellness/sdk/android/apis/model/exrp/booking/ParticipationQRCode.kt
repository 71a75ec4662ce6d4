/*
 * Holds data and type strings mapped from same-named JSON keys, each empty when its key is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.booking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParticipationQRCode(
    @Json(name = "data")
    val data: String = "",
    @Json(name = "type")
    val type: String = ""
)
