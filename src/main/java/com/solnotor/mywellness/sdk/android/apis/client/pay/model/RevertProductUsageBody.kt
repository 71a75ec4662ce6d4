package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * @param activityId activity id
 * @param itemId activity item id
 *
 */
@JsonClass(generateAdapter = true)
data class RevertProductUsageBody(
    @Json(name = "entityId")
    val activityId: String? = null,
    @Json(name = "entityItemId")
    val itemId: String? = null
)
