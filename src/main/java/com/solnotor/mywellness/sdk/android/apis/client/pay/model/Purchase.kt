package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/** Class that represents a purchase. */
@JsonClass(generateAdapter = true)
data class Purchase(
    /** The date on which the user's purchase expires. */
    @Json(name = "expiresOn")
    val expiresOn: String?,
    /** The Id of this purchase. */
    @Json(name = "id")
    val id: String?,
    /** Indicates whether the purchased product is a package. */
    @Json(name = "isPackage")
    val isPackage: Boolean?,
    /** The name of the product. */
    @Json(name = "name")
    val name: String?,
    /** The next invoice date of this purchase. */
    @Json(name = "nextInvoiceDate")
    val nextInvoiceDate: String?,
    /** The package rate assigned to the purchase product. */
    @Json(name = "packageRate")
    val packageRate: PackageRate?,
    /** Payment method used for the purchase. */
    @Json(name = "paymentMethod")
    val paymentMethod: String?,
    /** The Payment method details used for the purchase. */
    @Json(name = "paymentMethodDetails")
    val paymentMethodDetails: PaymentMethodDetails?,
    /** The Id of the purchased product. */
    @Json(name = "productId")
    val productId: String?,
    /** The date on which the purchase was made. */
    @Json(name = "purchasedOn")
    val purchasedOn: String?,
    /** Indicates whether the purchased product is a recurring subscription. */
    @Json(name = "recurring")
    val recurring: Boolean?,
    /** The purchase status. */
    @Json(name = "status")
    val status: String?,
    /** The number of units bought from the product. */
    @Json(name = "totalUnits")
    val totalUnits: String?,
    /** The number of units left for the user to use. */
    @Json(name = "unitsLeft")
    val unitsLeft: String?,
    /** The list of images for the product. */
    @Json(name = "images")
    val images: List<String> = listOf(),
    /** The description of the purchase product. */
    @Json(name = "description")
    val description: String = "",
    /** Indicates whether the user can cancel the subscription. */
    @Json(name = "allowUserCancelSub")
    val allowUserCancelSub: Boolean?,
    /** The cancel policy duration of this subscription. */
    @Json(name = "cancelPolicySubDuration")
    val cancelPolicySubDuration: Int?,
    /** The duration information about this purchase. */
    @Json(name = "duration")
    val duration: Duration?,
    /** Is this purchase a trial pack? */
    @Json(name = "isTrial")
    val isTrial: Boolean?,
    /** The next invoice of this purchase. */
    @Json(name = "nextInvoice")
    val nextInvoice: NextInvoice?,
    /** Show the reason for the expiration. */
    @Json(name = "expirationReason")
    val expirationReason: String?,
    /** Discount information about this purchase. */
    @Json(name = "discount")
    val discount: Discount?,
    /** Coupon information about this purchase. */
    @Json(name = "couponDetails")
    val couponDetails: CouponDetails?,
    /** The purchase maximum allowed purchases. */
    @Json(name = "maxPurchasesCount")
    val maxPurchasesCount: Int?,
)
