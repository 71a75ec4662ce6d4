/*
 * Describes the JSON request body for preparing a checkout: a coupon, lists of product and group
 * ids, customer and payment details, a status and two redirect URLs. Moshi reads and writes it
 * through its adapter, which maps each property to the key in its @Json annotation.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutPrepareBody(
    @Json(name = "couponCode") val couponCode: String? = null,
    @Json(name = "products") val products: List<Product>? = null,
    @Json(name = "customerData") val customerData: CustomerData? = null,
    @Json(name = "paymentDetails") val paymentDetails: PaymentDetails? = null,
    @Json(name = "groupsIds") val groupsIds: List<GroupId>? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "redirectSuccessUrl") val redirectSuccessUrl: String = "",
    @Json(name = "redirectCancelUrl") val redirectCancelUrl: String = "",
) {

    @JsonClass(generateAdapter = true)
    data class Product(
        @Json(name = "id") val id: String = "",
    )

    @JsonClass(generateAdapter = true)
    data class CustomerData(
        @Json(name = "firstName") val firstName: String? = null,
        @Json(name = "lastName") val lastName: String? = null,
        @Json(name = "address") val address: String? = null,
    )

    @JsonClass(generateAdapter = true)
    data class PaymentDetails(
        @Json(name = "method") val method: String? = null,
        @Json(name = "paymentMethodId") val paymentMethodId: String? = null,
        @Json(name = "linkType") val linkType: String? = null,
        @Json(name = "currency") val currency: String? = null,
        @Json(name = "notes") val notes: String? = null,
        @Json(name = "futureUsage") val futureUsage: Boolean? = null,
        @Json(name = "mode") val mode: String = "native"
    )

    @JsonClass(generateAdapter = true)
    data class GroupId(
        @Json(name = "id") val id: String = ""
    )

}
