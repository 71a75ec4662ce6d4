package purchase

import app.model.measure.Measure

/**
 * A subscription row of the shop list; isSelected marks the one the user picked.
 */
data class SubscriptionProduct(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val price: String?,
    val description: String?,
    val imageUrl: String?,
    val status: ProductStatus = ProductStatus(),
    val isSelected: Boolean = false,
) : Measure("prod_subscription")
