/*
 * Moshi model with an optional result string and service id.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookServiceResult(
    val result: String? = null,
    val serviceId: String? = null
)
