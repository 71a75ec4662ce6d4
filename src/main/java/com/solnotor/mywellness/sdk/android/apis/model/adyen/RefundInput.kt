/*
 * Holds a refund request: a reference to the original payment, an Amount sent under the key
 * modificationAmountMD, and a merchant account.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefundInput(
    @Json(name = "originalReference") val originalReference: String,
    @Json(name = "modificationAmountMD") val modificationAmount: Amount,
    @Json(name = "merchantAccount") val merchantAccount: String
)
