/*
 * Carries the unjoined flag from the "unjoined" JSON key, false when absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnJoinResponse (
    @Json(name = "unjoined")
    val unjoined: Boolean = false
)
