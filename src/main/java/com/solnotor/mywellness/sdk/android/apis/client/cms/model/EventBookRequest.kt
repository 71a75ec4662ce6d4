/*
 * Moshi request body carrying a single optional status string.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventBookRequest(
    val status: String? = null
)
