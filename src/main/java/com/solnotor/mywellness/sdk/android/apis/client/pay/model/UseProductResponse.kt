package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * {
 *   "canBeReverted": boolean,
 *   "productId": string,
 *   "userProductId" : string
 * }
 *
 * @param canBeReverted whether the usage can be reverted
 * @param productId id of the product
 * @param userProductId id of the user product
 */
@JsonClass(generateAdapter = true)
data class UseProductResponse(
    @Json(name = "canBeReverted") var canBeReverted: Boolean?,
    @Json(name = "productId") var productId: String?,
    @Json(name = "userProductId") var userProductId: String?,
)
