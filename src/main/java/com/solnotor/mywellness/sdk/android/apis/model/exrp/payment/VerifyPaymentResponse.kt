/*
 * Holds the fields of a payment verification reply, in which only additionalData has a default,
 * together with a set of named auth response strings.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyPaymentResponse(
    @Json(name = "authResponse")  val authResponse: String?,
    @Json(name = "resultCode") val resultCode: String?,
    @Json(name = "merchantReference") val merchantReference: String,
    @Json(name = "pspReference") val pspReference: String,
    @Json(name = "paymentMethod") val paymentMethod: String,
    @Json(name = "additionalData") val additionalData: Map<String, String>? = null
) {
    /**
     * Each constant carries its wire text; AUTHORIZED maps to the spelling "Authorised", and
     * UNKNOWN has a text of its own.
     */
    enum class AuthResponseType(val value:String) {
        PENDING(value = "Pending"),
        RECEIVED(value = "Received"),
        AUTHORIZED(value = "Authorised"),
        ERROR(value = "Error"),
        REFUSED(value = "Refused"),
        CANCELLED(value = "Cancelled"),
        REDIRECT_SHOPPER(value = "RedirectShopper"),
        UNKNOWN(value = "Unknown");

        companion object
    }
}
