/*
 * Holds one credit item's display text, its step counts and the purchase it comes from.
 */
package app.credit.view

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Purchase as Purchase2

data class CreditAvailableItemModelView(
    val facilityName: String,
    val title: String,
    val validityLabel: String,
    val usedStepCount: Int,
    val totalStepCount: Int,
    val purchase: Purchase2
)
