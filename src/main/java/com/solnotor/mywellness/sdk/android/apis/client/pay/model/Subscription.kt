/*
 * Moshi-decoded subscription of a user at a facility, with its price, billing period, trial and
 * payment method.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Defaults fill missing keys with empty strings, zero and empty lists. A JSON null for any
 * non-null field still makes the generated adapter throw. The Date fields need a Date adapter
 * registered on the Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class Subscription(
    val id: String = "",
    val userId: String = "",
    val facilityId: String = "",
    val subscriptionId: String = "",
    val status: String = "",
    val startDate: Date? = null,
    val currentPeriodStart: Date? = null,
    val currentPeriodEnd: Date? = null,
    val expirationTime: Date? = null,
    val name: String = "",
    val description: String = "",
    val images: List<String> = emptyList(),
    val price: Price? = null,
    val currency: String = "",
    val interval: String = "",
    val intervalCount: Int = 0,
    val trialStart: Date? = null,
    val trialEnd: Date? = null,
    val paymentMethod: PaymentMethod? = null,
    val permissions: List<Permission> = emptyList()
)
