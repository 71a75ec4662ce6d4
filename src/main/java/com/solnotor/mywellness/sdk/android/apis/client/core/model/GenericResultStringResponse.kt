/*
 * Holds a response's message and result strings. Either one may be null or missing in the JSON.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericResultStringResponse(
        @Json(name = "message") val message: String?,
        @Json(name = "result") val result: String?
)
