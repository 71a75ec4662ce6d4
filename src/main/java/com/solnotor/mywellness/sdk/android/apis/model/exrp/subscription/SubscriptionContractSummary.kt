package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import bd.a_2
import bd.b_2

/**
 * The nested SubscriptionDetail defaults to null when its key is absent.
 */
@b_2(generateAdapter = true)
data class SubscriptionContractSummary(
    @a_2(name = "subscriptionContractSummary") val subscriptionContractSummary: SubscriptionDetail? = null
) {}
