/*
 * Holds a customer string and a nullable list of CustomerPaymentMethod, read and written as JSON
 * through Moshi.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerPaymentMethodsResponse(
    @Json(name = "customer")
    var customer: String?,
    @Json(name = "paymentMethods")
    var paymentMethods: List<CustomerPaymentMethod>?
)
