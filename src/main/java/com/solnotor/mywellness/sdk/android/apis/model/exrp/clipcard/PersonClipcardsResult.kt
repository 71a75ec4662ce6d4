/*
 * Top-level response whose "return" key holds the clipcard list, or null if that key is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.clipcard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonClipcardsResult(
        @Json(name = "return")
        val result: PersonClipcardsList? = null
)
