package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import json.JsonModel
import json.JsonName

/** Class that represents a purchase. */
@JsonModel(generateAdapter = true)
data class Purchase(
    /** The date on which the user's purchase expires. */
    @JsonName(name = "expiresOn")
    val expiresOn: String?,
    /** The Id of this purchase. */
    @JsonName(name = "id")
    val id: String?,
    /** Indicates whether the purchased product is a package. */
    @JsonName(name = "isPackage")
    val isPackage: Boolean?,
    /** The name of the product. */
    @JsonName(name = "name")
    val name: String?,
    /** The next invoice date of this purchase. */
    @JsonName(name = "nextInvoiceDate")
    val nextInvoiceDate: String?,
    /** The package rate assigned to the purchase product. */
    @JsonName(name = "packageRate")
    val packageRate: PackageRate?,
    /** Payment method used for the purchase. */
    @JsonName(name = "paymentMethod")
    val paymentMethod: String?,
    /** The Payment method details used for the purchase. */
    @JsonName(name = "paymentMethodDetails")
    val paymentMethodDetails: PaymentMethodDetails?,
    /** The Id of the purchased product. */
    @JsonName(name = "productId")
    val productId: String?,
    /** The date on which the purchase was made. */
    @JsonName(name = "purchasedOn")
    val purchasedOn: String?,
    /** Indicates whether the purchased product is a recurring subscription. */
    @JsonName(name = "recurring")
    val recurring: Boolean?,
    /** The purchase status. */
    @JsonName(name = "status")
    val status: String?,
    /** The number of units bought from the product. */
    @JsonName(name = "totalUnits")
    val totalUnits: String?,
    /** The number of units left for the user to use. */
    @JsonName(name = "unitsLeft")
    val unitsLeft: String?,
    /** The list of images for the product. */
    @JsonName(name = "images")
    val images: List<String?> = listOf(),
    /** The description of the purchase product. */
    @JsonName(name = "description")
    val description: String = "",
    /** Indicates whether the user can cancel the subscription. */
    @JsonName(name = "allowUserCancelSub")
    val allowUserCancelSub: Boolean?,
    /** The cancel policy duration of this subscription. */
    @JsonName(name = "cancelPolicySubDuration")
    val cancelPolicySubDuration: Int?,
    /** The duration information about this purchase. */
    @JsonName(name = "duration")
    val duration: Duration?,
    /** Is this purchase a trial pack? */
    @JsonName(name = "isTrial")
    val isTrial: Boolean?,
    /** The next invoice of this purchase. */
    @JsonName(name = "nextInvoice")
    val nextInvoice: NextInvoice?,
    /** Show the reason for the expiration. */
    @JsonName(name = "expirationReason")
    val expirationReason: String?,
    /** Discount information about this purchase. */
    @JsonName(name = "discount")
    val discount: Discount?,
    /** Coupon information about this purchase. */
    @JsonName(name = "couponDetails")
    val couponDetails: CouponDetails?,
    /** The purchase maximum allowed purchases. */
    @JsonName(name = "maxPurchasesCount")
    val maxPurchasesCount: Int?,
)
