/*
 * Carries one nullable "success" flag read from JSON; a missing or null value stays null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardioLogbookStarResult(
    @Json(name = "success") val success: Boolean?
)
