/*
 * Converts PaymentMethod.BillingDetails to and from a JSON object with the keys email, name, phone
 * and address. One String adapter is shared by the three text fields, and a nested adapter handles
 * address. fromJson accepts keys in any order, skips unknown ones, rejects an explicit null for
 * the three text fields and clears one mask bit per key read. If all four bits are cleared, it
 * calls the primary constructor. Otherwise it reflectively calls the default-arguments constructor
 * with the mask, so absent fields take their defaults.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMethod_BillingDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentMethod.BillingDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email",
            "name",
            "phone",
            "address")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "email")

    private val nullableAddressAdapter: JsonAdapter<PaymentMethod.BillingDetails.Address?> =
            moshi.adapter(PaymentMethod.BillingDetails.Address::class.java, emptySet(), "address")

    @Volatile
    private var constructorRef: Constructor<PaymentMethod.BillingDetails>? = null

    override fun fromJson(reader: JsonReader): PaymentMethod.BillingDetails {
        var email: String? = null
        var name: String? = null
        var phone: String? = null
        var address: PaymentMethod.BillingDetails.Address? = null
        // Bits 0 to 3 stand for email, name, phone and address, in the order of options; a bit
        // still set after the loop means that parameter is defaulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null value is rejected with a JsonDataException naming the field, while a
                    // missing key is allowed and left to the default.
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // Address may be null, so a JSON null is kept and still counts as present for
                    // the mask.
                    address = nullableAddressAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff0 only when all four keys were read, so the casts below cannot
        // fail; for example, a missing phone leaves 0xfffffff4 and takes the reflective path.
        if (mask0 == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return PaymentMethod.BillingDetails(
                email = email as String,
                name = name as String,
                phone = phone as String,
                address = address
            )
        } else {
            // The signature lists the four fields, then the int mask, then the marker type; it
            // must match the parameter order of BillingDetails, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<PaymentMethod.BillingDetails> =
                this.constructorRef ?:
                PaymentMethod.BillingDetails::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java,
                    PaymentMethod.BillingDetails.Address::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                email,
                name,
                phone,
                address,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentMethod.BillingDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("address")
        nullableAddressAdapter.toJson(writer, value_.address)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PaymentMethod.BillingDetails").append(')')
    }
}
