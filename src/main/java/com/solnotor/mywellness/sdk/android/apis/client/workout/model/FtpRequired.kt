/*
 * Holds one optional flag, isRequired, bound to the JSON key of the same name, with a default of
 * null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FtpRequired(
    @Json(name = "isRequired")
    val isRequired: Boolean? = null,
)
