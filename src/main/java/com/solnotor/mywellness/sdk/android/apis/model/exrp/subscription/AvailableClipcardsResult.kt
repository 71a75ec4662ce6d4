/*
 * The top-level response, holding the clipcard list under the JSON key availableClipcards. The
 * list may be null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableClipcardsResult(
    @Json(name = "availableClipcards")
    val result: AvailableClipcardsList? = null,
)
