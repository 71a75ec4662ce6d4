/*
 * Converts PaymentMethod.BillingDetails.Address to and from a JSON object with six string keys:
 * city, country, line1, line2, postalCode and state. All six are read and written through one
 * shared String adapter. fromJson accepts keys in any order, skips unknown ones, refuses an
 * explicit null for every key and clears one mask bit per key read. With all six keys present, it
 * calls the primary constructor; otherwise it reflectively calls the default-arguments constructor
 * so that missing keys take their default values. toJson always writes all six keys in the order
 * above.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMethod_BillingDetails_AddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentMethod.BillingDetails.Address>() {
    /**
     * The indexes 0 to 5 that selectName returns follow this order and match bits 0 to 5 of the
     * mask in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("city",
            "country",
            "line1",
            "line2",
            "postalCode",
            "state")

    /**
     * This adapter is shared by all six fields, though it is looked up under the name city.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "city")

    @Volatile
    private var constructorRef: Constructor<PaymentMethod.BillingDetails.Address>? = null

    override fun fromJson(reader: JsonReader): PaymentMethod.BillingDetails.Address {
        var city: String? = null
        var country: String? = null
        var line1: String? = null
        var line2: String? = null
        var postalCode: String? = null
        var state: String? = null
        // Bit n is cleared when the key at index n of options is read; a duplicate key overwrites
        // the earlier value, and clearing the bit again changes nothing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null value raises a JsonDataException naming the field and the reader
                    // path; an absent key instead leaves its bit set for defaulting.
                    city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    line1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("line1", "line1", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    line2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("line2", "line2", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    postalCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postalCode", "postalCode", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value 0xffffffc0 has the low six bits clear, meaning every key was read. For
        // example, an object with only city and country gives 0xfffffffc, so line1, line2,
        // postalCode and state are defaulted.
        if (mask0 == 0xffffffc0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return PaymentMethod.BillingDetails.Address(
                city = city as String,
                country = country as String,
                line1 = line1 as String,
                line2 = line2 as String,
                postalCode = postalCode as String,
                state = state as String
            )
        } else {
            // The signature lists six String parameters, then the int mask, then the marker type;
            // the order must match the constructor's parameter order.
            val localConstructor: Constructor<PaymentMethod.BillingDetails.Address> =
                this.constructorRef ?:
                PaymentMethod.BillingDetails.Address::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // The marker argument is null; only its parameter type matters for selecting this
            // constructor.
            return localConstructor.newInstance(
                city,
                country,
                line1,
                line2,
                postalCode,
                state,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentMethod.BillingDetails.Address?) {
        // Writing a null Address fails here; callers that need null support must wrap the adapter,
        // for example with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("line1")
        stringAdapter.toJson(writer, value_.line1)
        writer.name("line2")
        stringAdapter.toJson(writer, value_.line2)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value_.postalCode)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("PaymentMethod.BillingDetails.Address").append(')')
    }
}
