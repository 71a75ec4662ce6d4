/*
 * Converts PaymentMethod to and from a JSON object with the keys billingDetails and card, handing
 * each value to a nested adapter taken from Moshi. fromJson reads keys in any order, skips unknown
 * ones and records in a bit mask which keys it saw. If both keys were seen, it calls the primary
 * constructor. Otherwise it calls, through reflection, the constructor Kotlin provides for default
 * parameter values, so that unseen fields take their defaults. toJson always writes both keys in a
 * fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMethodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentMethod>() {
    /**
     * The order here sets the indexes that selectName returns: 0 for billingDetails and 1 for
     * card.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("billingDetails",
            "card")

    private val nullableBillingDetailsAdapter: JsonAdapter<PaymentMethod.BillingDetails?> =
            moshi.adapter(PaymentMethod.BillingDetails::class.java, emptySet(), "billingDetails")

    private val nullableCardAdapter: JsonAdapter<PaymentMethod.Card?> = moshi.adapter(PaymentMethod.Card::class.java,
            emptySet(), "card")

    /**
     * The constructor is looked up on the first use of the reflective path and then reused;
     * volatile makes a stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentMethod>? = null

    override fun fromJson(reader: JsonReader): PaymentMethod {
        var billingDetails: PaymentMethod.BillingDetails? = null
        var card: PaymentMethod.Card? = null
        // All bits start set; reading billingDetails clears bit 0 and reading card clears bit 1,
        // and any bit still set after the loop marks a parameter to default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    billingDetails = nullableBillingDetailsAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the field ends up null rather
                    // than taking its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    card = nullableCardAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffc only when both keys were read; for input holding only card,
        // the mask is 0xfffffffd and billingDetails is defaulted in the else branch.
        if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return PaymentMethod(
                billingDetails = billingDetails,
                card = card
            )
        } else {
            val localConstructor: Constructor<PaymentMethod> =
                this.constructorRef ?:
                PaymentMethod::class.java.getDeclaredConstructor(PaymentMethod.BillingDetails::class.java,
                    PaymentMethod.Card::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                billingDetails,
                card,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentMethod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("billingDetails")
        nullableBillingDetailsAdapter.toJson(writer, value_.billingDetails)
        writer.name("card")
        nullableCardAdapter.toJson(writer, value_.card)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PaymentMethod").append(')')
    }
}
