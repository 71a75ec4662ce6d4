/*
 * Moshi model of a subscription record as the JSON gives it. startDate and endDate arrive as
 * integers, while activatedOnUtc is a Date, which Moshi can only read with a Date adapter
 * registered on its instance. trialPurchaseStartedOnUtc stays a raw string. activeSubscription and
 * autoRenewal default to false when absent, and extData defaults to an empty map.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.subscription

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Subscription(
    val activationEmail: String? = null,
    val orderId: String? = null,
    val channelId: String? = null,
    val channelIds: List<String>? = null,
    val startDate: Int? = null,
    val endDate: Int? = null,
    val status: String? = null,
    val skuDescription: String? = null,
    val contentType: String? = null,
    val tags: List<String>? = null,
    val activeSubscription: Boolean = false,
    val skuName: String? = null,
    val features: List<String>? = null,
    val activatedOnUtc: Date? = null,
    val seller: String? = null,
    val productId: String? = null,
    val autoRenewal: Boolean = false,
    val toBeEnabledOnTargetTouchpoint: List<String>? = null,
    val trialPurchaseStartedOnUtc: String? = null,
    val isTrialPurchase: Boolean? = null,
    val skuType: String? = null,
    val parentUserId: String? = null,
    val extData: Map<String, String> = emptyMap()
)
