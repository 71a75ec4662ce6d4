/*
 * Converts PaymentMethod.Card to and from a JSON object with the keys brand, expMonth, expYear and
 * last4digits. It uses a String adapter for brand and a primitive int adapter for the other three.
 * fromJson accepts keys in any order, skips unknown ones, refuses an explicit null for any key and
 * clears one mask bit per key read. If all four keys are present, it calls the primary
 * constructor; otherwise it reflectively calls the default-arguments constructor so missing keys
 * take their defaults.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMethod_CardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentMethod.Card>() {
    private val options: JsonReader.Options = JsonReader.Options.of("brand",
            "expMonth",
            "expYear",
            "last4digits")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "brand")

    /**
     * Bound to the primitive int type and shared by expMonth, expYear and last4digits.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "expMonth")

    @Volatile
    private var constructorRef: Constructor<PaymentMethod.Card>? = null

    override fun fromJson(reader: JsonReader): PaymentMethod.Card {
        var brand: String? = null
        // Starts at 0 rather than null because the reflective call below passes this value to a
        // primitive int parameter, where null would make newInstance throw
        // IllegalArgumentException; when the bit stays set, the constructor replaces the 0 with
        // the default.
        var expMonth: Int? = 0
        var expYear: Int? = 0
        var last4digits: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null fails with a JsonDataException, while a missing key leaves bit 1
                    // set.
                    expMonth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expMonth", "expMonth", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    expYear = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expYear", "expYear", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    last4digits = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last4digits", "last4digits", reader)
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
        // The mask equals 0xfffffff0 only when all four keys arrived; for example, omitting
        // last4digits leaves 0xfffffff8, and the reflective path defaults it.
        if (mask0 == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return PaymentMethod.Card(
                brand = brand as String,
                expMonth = expMonth as Int,
                expYear = expYear as Int,
                last4digits = last4digits as Int
            )
        } else {
            // The first three int entries are expMonth, expYear and last4digits; the fourth is the
            // mask, followed by the marker type.
            val localConstructor: Constructor<PaymentMethod.Card> =
                this.constructorRef ?: PaymentMethod.Card::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                brand,
                expMonth,
                expYear,
                last4digits,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentMethod.Card?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("expMonth")
        intAdapter.toJson(writer, value_.expMonth)
        writer.name("expYear")
        intAdapter.toJson(writer, value_.expYear)
        writer.name("last4digits")
        intAdapter.toJson(writer, value_.last4digits)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PaymentMethod.Card").append(')')
    }
}
