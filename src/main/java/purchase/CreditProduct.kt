package purchase

import app.model.measure.Measure

/**
 * A credit pack row of the shop list; priceLabel is the price as shown.
 */
data class CreditProduct(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val priceLabel: String?,
    val imageUrl: String?,
    val status: ProductStatus = ProductStatus(),
) : Measure("prod_credit")
