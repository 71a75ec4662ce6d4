/*
 * Reads and writes Adjustment as a two-key JSON object, adjustmentId as a string and value as a
 * double. fromJson counts each key it meets and assigns only those keys to a fresh Adjustment,
 * skipping unknown names. toJson writes both keys and throws on null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdjustmentJsonAdapter(moshi: Moshi) : JsonAdapter<Adjustment>() {

    private val options: JsonReader.Options = JsonReader.Options.of("adjustmentId", "value")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "adjustmentId")

    /**
     * The boxed java.lang.Double type lets the adapter read and write null values.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "value"
    )

    override fun fromJson(reader: JsonReader): Adjustment {
        var adjustmentId: String? = null
        var value: Double? = null

        reader.beginObject()

        // A count of zero means the key was absent, so the property keeps its default; a key given
        // as null yields a count of 1 and a null assignment.
        var adjustmentIdSet = 0
        var valueSet = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    adjustmentId = nullableStringAdapter.fromJson(reader)
                    adjustmentIdSet++
                }
                1 -> {
                    value = nullableDoubleAdapter.fromJson(reader)
                    valueSet++
                }

                -1 -> {
                    reader.skipName()
                    // skipName consumes the unmatched name and skipValue discards its value, so
                    // {"adjustmentId":"x","extra":[1,2]} yields only adjustmentId.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = Adjustment()

        if (adjustmentIdSet > 0) result.adjustmentId = adjustmentId
        if (valueSet > 0) result.value = value

        return result
    }

    override fun toJson(writer: JsonWriter, value_: Adjustment?) {

        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adjustmentId")
        nullableStringAdapter.toJson(writer, value_.adjustmentId)
        writer.name("value")
        nullableDoubleAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String {
        // 32 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 10 for
        // Adjustment and 1 for the parenthesis.
        return StringBuilder(32).run {
            append("GeneratedJsonAdapter(").append("Adjustment").append(')')
            toString()
        }
    }
}
