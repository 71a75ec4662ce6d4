/*
 * Converts Recurring to and from a JSON object with the keys interval and intervalCount, using one
 * nullable child adapter per value type fetched from Moshi at construction. No parameter is
 * tracked for defaults, so fromJson needs no bitmask and always calls the constructor directly. A
 * missing key and an explicit null both yield null, and a repeated key keeps its last value.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

internal class RecurringJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Recurring>() {

    private val options: JsonReader.Options = JsonReader.Options.of("interval", "intervalCount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "interval")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "intervalCount")

    override fun fromJson(reader: JsonReader): Recurring? {
        var interval: String? = null
        var intervalCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than the two known names are skipped together with their whole
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> interval = nullableStringAdapter.fromJson(reader)
                1 -> intervalCount = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Recurring(
            interval = interval,
            intervalCount = intervalCount,
        )
    }

    /**
     * Both keys are always written, with null handling left to the writer's serializeNulls
     * setting. A null Recurring throws.
     */
    override fun toJson(writer: JsonWriter, value_: Recurring?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("interval")
        nullableStringAdapter.toJson(writer, value_.interval)
        writer.name("intervalCount")
        nullableIntAdapter.toJson(writer, value_.intervalCount)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(31) {
            append("GeneratedJsonAdapter(").append("Recurring").append(')')
        }
}
