/*
 * Request body for creating a payment session, which Moshi maps to and from JSON under the names
 * in the @Json annotations. `channel` defaults to "Android" and `blockedPaymentMethods` to null,
 * so callers can leave both out. `equals` and `hashCode` are written by hand so that the optional
 * array takes part in both by its contents.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePaymentSessionRequest(
    @Json(name = "reference")
    val reference: String,
    @Json(name = "token")
    val token: String,
    @Json(name = "channel")
    val channel: String = "Android",
    @Json(name = "returnUrl")
    val returnUrl: String,
    @Json(name = "countryCode")
    val countryCode: String,
    @Json(name = "shopperReference")
    val shopperReference: String,
    @Json(name = "merchantAccount")
    val merchantAccount: String,
    @Json(name = "amount")
    val amount: PaymentDataAmount,
    @Json(name = "blockedPaymentMethods")
    val blockedPaymentMethods: Array<String>? = null
) {
    // The array property is compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreatePaymentSessionRequest) return false
        if (reference != other.reference) return false
        if (token != other.token) return false
        if (channel != other.channel) return false
        if (returnUrl != other.returnUrl) return false
        if (countryCode != other.countryCode) return false
        if (shopperReference != other.shopperReference) return false
        if (merchantAccount != other.merchantAccount) return false
        if (amount != other.amount) return false
        // A null array equals only another null array; a null array and a non-null array, even an
        // empty one, are never equal.
        if (blockedPaymentMethods != null) {
            if (other.blockedPaymentMethods == null) return false
            if (!blockedPaymentMethods.contentEquals(other.blockedPaymentMethods)) return false
        } else if (other.blockedPaymentMethods != null) return false
        return true
    }

    /**
     * Kept in step with `equals`: `contentHashCode` gives two requests with arrays of the same
     * contents the same hash, and a null array adds 0. Each field is folded in as `31 * result +
     * hash`, in the same order as the constructor parameters.
     */
    override fun hashCode(): Int {
        var result = reference.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + channel.hashCode()
        result = 31 * result + returnUrl.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + shopperReference.hashCode()
        result = 31 * result + merchantAccount.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + (blockedPaymentMethods?.contentHashCode() ?: 0)
        return result
    }
}
