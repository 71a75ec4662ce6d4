/*
 * Defines the JSON request body for starting a checkout session: a product list or a single
 * product, optional customer and billing details, and two redirect URLs. Every string field
 * defaults to an empty string, and each object field or list defaults to null, so a body built
 * with no arguments is still valid.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Object representing the body to initiate a CheckoutSession
 */
@JsonClass(generateAdapter = true)
data class CheckoutBody(
    @Json(name = "products") val products: List<Product>? = null,
    @Json(name = "product") val product: Product? = null,
    @Json(name = "customer") val customer: Customer? = null,
    @Json(name = "billingAddress") val billingAddress: BillingAddress? = null,
    @Json(name = "redirectSuccessUrl") val redirectSuccessUrl: String = "",
    @Json(name = "redirectCancelUrl") val redirectCancelUrl: String = ""

) {
    /**
     * Identifies a product by its id alone, and the id defaults to an empty string.
     */
    @JsonClass(generateAdapter = true)
    data class Product(
        @Json(name = "id") val id: String = ""
    )

    @JsonClass(generateAdapter = true)
    data class Customer(
        @Json(name = "name") val name: String = "",
        @Json(name = "email") val email: String = "",
        @Json(name = "phone") val phone: String = ""
    )

    /**
     * The three string fields default to empty, which is also what its adapter fills in for keys
     * that are absent from the JSON.
     */
    @JsonClass(generateAdapter = true)
    data class BillingAddress(
        @Json(name = "address") val address: String = "",
        @Json(name = "city") val city: String = "",
        @Json(name = "country") val country: String = ""
    )
}
