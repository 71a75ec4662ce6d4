/*
 * Models the response that lists payment methods as immutable data classes bound to Moshi. Each
 * JSON key maps one to one onto a constructor property. A result holds named groups of type
 * strings, the available methods with their brands and input details, and an optional list of
 * stored methods.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up a companion adapter named after this type, such as
 * GetPaymentMethodsResultJsonAdapter, instead of using reflection.
 */
@JsonClass(generateAdapter = true)
data class GetPaymentMethodsResult(
    @Json(name = "groups") val groups: List<Group>,
    @Json(name = "paymentMethods") val paymentMethods: List<PaymentMethod>,
    @Json(name = "storedPaymentMethods") val storedPaymentMethods: List<StoredPaymentMethod>?
) {
    @JsonClass(generateAdapter = true)
    data class Group(
        @Json(name = "name") val name: String,
        @Json(name = "types") val types: List<String>
    )

    @JsonClass(generateAdapter = true)
    data class PaymentMethod(
        @Json(name = "brands") val brands: List<String>,
        @Json(name = "details") val details: List<Detail>,
        @Json(name = "name") val name: String,
        @Json(name = "type") val type: String
    ) {
        /**
         * Each detail pairs a field key with its input type as plain strings. No set of allowed
         * values is enforced.
         */
        @JsonClass(generateAdapter = true)
        data class Detail(
            @Json(name = "key") val key: String,
            @Json(name = "type") val type: String
        )
    }

    /**
     * Expiry month and year are held as strings, not numbers, so values such as leading zeros pass
     * through unchanged.
     */
    @JsonClass(generateAdapter = true)
    data class StoredPaymentMethod(
        @Json(name = "brand") val brand: String,
        @Json(name = "expiryMonth") val expiryMonth: String,
        @Json(name = "expiryYear") val expiryYear: String,
        @Json(name = "holderName") val holderName: String,
        @Json(name = "id") val id: String,
        @Json(name = "lastFour") val lastFour: String,
        @Json(name = "name") val name: String,
        @Json(name = "supportedShopperInteractions") val supportedShopperInteractions: List<String>,
        @Json(name = "type") val type: String
    )
}
