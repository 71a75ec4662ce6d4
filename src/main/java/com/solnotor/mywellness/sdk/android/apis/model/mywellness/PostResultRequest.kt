/*
 * Moshi-mapped request body carrying one result string, which is empty when absent.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostResultRequest(

    @Json(name = "result")
    val result: String = ""

)
