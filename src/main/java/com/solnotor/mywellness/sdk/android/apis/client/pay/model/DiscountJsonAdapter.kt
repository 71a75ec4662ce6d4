/*
 * Converts between JSON objects and Discount values. fromJson matches each key against a six-entry
 * option table. It sends currency and isZeroDecimal through a shared string adapter and the four
 * amounts through a shared boxed-integer adapter. It skips keys it does not know and builds a
 * Discount from the collected locals. toJson writes the same six keys in table order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DiscountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Discount>() {
    /**
     * Positions 0 and 1 are string fields and positions 2 through 5 are integer fields, and the
     * when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "isZeroDecimal",
            "couponProductAmount", "netAmount", "taxAmount", "totalAmount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "currency")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "couponProductAmount")

    /**
     * Capacity 30 is 21 prefix characters, plus 8 for "Discount", plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("Discount").append(')') }

    override fun fromJson(reader: JsonReader): Discount {
        var currency: String? = null
        var isZeroDecimal: String? = null
        // The amounts start as null rather than zero, so a missing amount stays distinguishable
        // from an amount of 0.
        var couponProductAmount: Int? = null
        var netAmount: Int? = null
        var taxAmount: Int? = null
        var totalAmount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> currency = nullableStringAdapter.fromJson(reader)
                1 -> isZeroDecimal = nullableStringAdapter.fromJson(reader)
                2 -> couponProductAmount = nullableIntAdapter.fromJson(reader)
                3 -> netAmount = nullableIntAdapter.fromJson(reader)
                4 -> taxAmount = nullableIntAdapter.fromJson(reader)
                5 -> totalAmount = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader at the next key, even
                    // when the unknown value is an object or an array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Discount(currency=currency, isZeroDecimal=isZeroDecimal, couponProductAmount=couponProductAmount,
                netAmount=netAmount, taxAmount=taxAmount, totalAmount=totalAmount)
    }

    override fun toJson(writer: JsonWriter, value_: Discount?) {
        // A null Discount throws, so callers that want JSON null must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("isZeroDecimal")
        nullableStringAdapter.toJson(writer, value_.isZeroDecimal)
        writer.name("couponProductAmount")
        nullableIntAdapter.toJson(writer, value_.couponProductAmount)
        writer.name("netAmount")
        nullableIntAdapter.toJson(writer, value_.netAmount)
        writer.name("taxAmount")
        nullableIntAdapter.toJson(writer, value_.taxAmount)
        writer.name("totalAmount")
        nullableIntAdapter.toJson(writer, value_.totalAmount)
        writer.endObject()
    }
}
