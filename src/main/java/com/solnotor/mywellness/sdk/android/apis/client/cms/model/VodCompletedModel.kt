/*
 * Records a completed video: its id, a user behaviour string, and start and completion times, all
 * nullable strings defaulting to null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VodCompletedModel(
    @Json(name = "vodId")
    val vodId: String? = null,
    @Json(name = "userBehaviour")
    val userBehaviour: String? = null,
    @Json(name = "startedOnUtc")
    val startedOnUtc: String? = null,
    @Json(name = "completedOnUtc")
    val completedOnUtc: String? = null,
)
