/*
 * Data for one product, combining Price, Tax, PackageRate and Permission records with lists of
 * selected facilities, groups and states.
 */
package app.billing

/**
 * No field has a default, so every constructor call must pass all of them. Nullable fields such as
 * price, tax, packageRate and maxPurchasesCount may be null.
 */
data class Product(
    val allowPurchaseForGroups: Boolean,
    val allowPurchaseForStatus: Boolean,
    val description: String,
    val duration: Duration?,
    val facilityId: String,
    val groupId: Int,
    val hasImmediatePublication: Boolean,
    val hasMembershipAttributions: Boolean,
    val id: String,
    val imageItems: List<ImageItem>,
    val images: List<String>,
    val isPackage: Boolean,
    val isTrial: Boolean,
    val name: String,
    val price: Price?,
    val selectedFacilities: List<String>,
    val selectedGroups: List<SelectedGroup>,
    val selectedStates: List<String>,
    val tax: Tax?,
    val permissions: List<Permission>,
    val cancelPolicySubDuration: Int?,
    val packageRate: PackageRate?,
    val recurring: Boolean?,
    val visibleOnlyCanPurchase: Boolean?,
    val maxPurchasesCount: Int?
)
