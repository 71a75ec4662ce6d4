/*
 * Wraps one optional SubscriptionDetail under the JSON member subscriptionContractSummary,
 * defaulting to null when it is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionContractSummary(
    @Json(name = "subscriptionContractSummary") val subscriptionContractSummary: SubscriptionDetail? = null
) {}
