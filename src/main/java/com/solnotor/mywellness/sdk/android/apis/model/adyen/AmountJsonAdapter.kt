/*
 * Converts Amount to and from a JSON object with Moshi, using String and Long adapters taken from
 * the Moshi instance at construction. fromJson collects each known field into a nullable local and
 * builds Amount only after the closing brace, so key order does not matter. toJson writes both
 * fields in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AmountJsonAdapter(moshi: Moshi) : JsonAdapter<Amount>() {

    /**
     * selectName returns the index into this list, so 0 is currency and 1 is value, and any other
     * name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            kotlin.collections.emptySet(), "currency")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            kotlin.collections.emptySet(), "value")

    override fun fromJson(reader: JsonReader): Amount {
        var currency: String? = null
        var value: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A field that is present but JSON null fails here, while an absent field
                    // fails at construction below.
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency",
                            reader)
                }
                1 -> {
                    value = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Duplicate keys are accepted, and the last occurrence wins because each case overwrites
        // the local.
        return Amount(
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Amount?) {
        // An Amount cannot be written as null here, so callers that want JSON null must use the
        // nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("value")
        longAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Amount").append(')')
    }
}
