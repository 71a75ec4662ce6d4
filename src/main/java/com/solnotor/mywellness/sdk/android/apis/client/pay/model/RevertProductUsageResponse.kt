/*
 * Holds two nullable, mutable string ids without defaults, so every constructor call, including
 * its adapter's, passes both.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RevertProductUsageResponse(
    @Json(name = "productId")
    var productId: String?,
    @Json(name = "userProductId")
    var userProductId: String?
)
