/*
 * Converts Price to and from a JSON object through Moshi. fromJson accepts keys in any order and
 * dispatches each by its index in options to a nullable adapter. It skips unmatched keys and then
 * builds a Price in one step. toJson writes the five keys in declaration order. The nested
 * recurring object is not parsed here but delegated to whatever Recurring adapter moshi supplies.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PriceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Price>() {

    /**
     * Positions 0 to 4 in this list are the branch numbers used in the when inside fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount",
            "currency",
            "isZeroDecimal",
            "recurring",
            "type")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "amount")

    /**
     * One String adapter serves both currency and type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "currency")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isZeroDecimal")

    /**
     * This adapter is obtained from moshi, so Recurring parsing follows whichever adapter that
     * Moshi instance holds for the type.
     */
    private val nullableRecurringAdapter: JsonAdapter<Recurring?> =
            moshi.adapter(Recurring::class.java, emptySet(), "recurring")

    override fun fromJson(reader: JsonReader): Price {
        var amount: Int? = null
        var currency: String? = null
        var isZeroDecimal: Boolean? = null
        var recurring: Recurring? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If the reader yields a key twice, the later value overwrites the earlier one. For
            // example, "amount" 100 followed by "amount" 200 leaves 200.
            when (reader.selectName(options)) {
                0 -> amount = nullableIntAdapter.fromJson(reader)
                1 -> currency = nullableStringAdapter.fromJson(reader)
                2 -> isZeroDecimal = nullableBooleanAdapter.fromJson(reader)
                3 -> recurring = nullableRecurringAdapter.fromJson(reader)
                4 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Price(
                amount = amount,
                currency = currency,
                isZeroDecimal = isZeroDecimal,
                recurring = recurring,
                type = type
        )
    }

    /**
     * A null Price is rejected, while null properties are handed on to the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: Price?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("amount")
        nullableIntAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("isZeroDecimal")
        nullableBooleanAdapter.toJson(writer, value_.isZeroDecimal)
        writer.name("recurring")
        nullableRecurringAdapter.toJson(writer, value_.recurring)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Price").append(')')
    }
}
