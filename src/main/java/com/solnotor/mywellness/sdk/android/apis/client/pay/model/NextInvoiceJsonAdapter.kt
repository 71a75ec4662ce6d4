/*
 * Reads and writes NextInvoice as a flat JSON object of five integer fields and one string, with
 * adapters fetched from Moshi once when this adapter is built. fromJson starts all six locals at
 * null, fills each one whose key it recognizes and passes them to the constructor, so absent keys
 * stay null. toJson emits all six keys in the same order as the options table and rejects a null
 * invoice.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class NextInvoiceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NextInvoice>() {
    /**
     * Positions 0 to 5 are the selectName results handled in fromJson; reordering one without the
     * other would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attemptAt",
 	  "couponId",
 	  "discount",
 	  "totalAmount",
 	  "netAmount",
 	  "taxAmount")

    /**
     * javaObjectType asks for a boxed Integer, so JSON null can be read and written as null, and
     * this one adapter serves all five integer fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
 	      emptySet(), "attemptAt")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
 	      emptySet(), "couponId")

    /**
     * 33 equals 21 for the prefix, 11 for NextInvoice and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("NextInvoice").append(')') 
    }

    override fun fromJson(reader: JsonReader): NextInvoice {
        var attemptAt: Int? = null
        var couponId: String? = null
        var discount: Int? = null
        var totalAmount: Int? = null
        var netAmount: Int? = null
        var taxAmount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> attemptAt = nullableIntAdapter.fromJson(reader)
                1 -> couponId = nullableStringAdapter.fromJson(reader)
                2 -> discount = nullableIntAdapter.fromJson(reader)
                3 -> totalAmount = nullableIntAdapter.fromJson(reader)
                4 -> netAmount = nullableIntAdapter.fromJson(reader)
                5 -> taxAmount = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is left positioned after this object for
        // whatever reads next.
        reader.endObject()
        return NextInvoice(
 	      attemptAt = attemptAt,
 	      couponId = couponId,
 	      discount = discount,
 	      totalAmount = totalAmount,
 	      netAmount = netAmount,
 	      taxAmount = taxAmount
        )
    }

    override fun toJson(writer: JsonWriter, value: NextInvoice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attemptAt")
        nullableIntAdapter.toJson(writer, value.attemptAt)
        writer.name("couponId")
        nullableStringAdapter.toJson(writer, value.couponId)
        writer.name("discount")
        nullableIntAdapter.toJson(writer, value.discount)
        writer.name("totalAmount")
        nullableIntAdapter.toJson(writer, value.totalAmount)
        writer.name("netAmount")
        nullableIntAdapter.toJson(writer, value.netAmount)
        writer.name("taxAmount")
        nullableIntAdapter.toJson(writer, value.taxAmount)
        writer.endObject()
    }
}
