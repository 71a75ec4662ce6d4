/*
 * Field-level error pairing a field name with its message; both default to null when the key is
 * absent.
 */
package com.solnotor.mywellness.sdk.android.apis.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewErrorResponse(
    @Json(name = "field")
    val field: String? = null,
    @Json(name = "errorMessage")
    val errorMessage: String? = null
)
