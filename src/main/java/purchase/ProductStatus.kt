package purchase

/**
 * How a product shows in the shop: whether it is a trial, and whether it is featured (badge).
 */
data class ProductStatus(
    val isTrial: Boolean = false,
    val featured: Boolean? = null,
)
