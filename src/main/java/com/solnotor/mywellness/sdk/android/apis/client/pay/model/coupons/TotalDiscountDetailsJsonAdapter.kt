/*
 * Reads and writes TotalDiscountDetails as JSON, with a single boxed-Int adapter from Moshi
 * serving all four amounts. fromJson clears one mask bit for each key it finds. It calls the plain
 * constructor when all four keys appeared, and otherwise a cached reflective defaults constructor
 * so absent amounts stay null. toJson writes the four names in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TotalDiscountDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TotalDiscountDetails>() {

    private val options: JsonReader.Options = JsonReader.Options.of("totalAmount",
            "netAmount",
            "taxAmount",
            "discountAmount")

    /**
     * All four properties share this adapter because they share a type, and boxing lets a JSON
     * null read as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "totalAmount")

    @Volatile
    private var constructorRef: Constructor<TotalDiscountDetails>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(TotalDiscountDetails)"
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): TotalDiscountDetails {
        var totalAmount: Int? = null

        var netAmount: Int? = null

        var taxAmount: Int? = null

        var discountAmount: Int? = null

        // totalAmount uses bit 0, netAmount bit 1, taxAmount bit 2 and discountAmount bit 3, and
        // every bit starts set.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    totalAmount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    netAmount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    taxAmount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    discountAmount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // If only totalAmount and discountAmount appear, -1 loses bits 0 and 3 and becomes -10,
        // not -16. The reflective path then runs and netAmount and taxAmount default to null.
        return if (mask0 == -16) {
            TotalDiscountDetails(
                    totalAmount,
                    netAmount,
                    taxAmount,
                    discountAmount
            )
        } else {
            val localConstructor: Constructor<TotalDiscountDetails> = this.constructorRef ?:
            TotalDiscountDetails::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 marks which parameters to default, and the final null fills the constructor's
            // marker slot.
            localConstructor.newInstance(
                    totalAmount,
                    netAmount,
                    taxAmount,
                    discountAmount,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TotalDiscountDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null amounts go to the delegate. Whether a null name and value pair is written depends
        // on the writer's serializeNulls setting.
        writer.name("totalAmount")
        nullableIntAdapter.toJson(writer, value_.totalAmount)
        writer.name("netAmount")
        nullableIntAdapter.toJson(writer, value_.netAmount)
        writer.name("taxAmount")
        nullableIntAdapter.toJson(writer, value_.taxAmount)
        writer.name("discountAmount")
        nullableIntAdapter.toJson(writer, value_.discountAmount)
        writer.endObject()
    }
}
