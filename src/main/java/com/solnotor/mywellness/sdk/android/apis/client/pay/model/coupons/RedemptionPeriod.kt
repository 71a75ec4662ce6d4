/*
 * Holds a nullable redemption period type and month count, each null when its JSON key is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedemptionPeriod(

    @Json(name = "type")
    val type: RedemptionPeriodType? = null,

    @Json(name = "durationMonths")
    val durationMonths: Int? = null
)
