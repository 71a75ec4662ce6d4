/*
 * Converts between a two-key JSON object and DescriptorPropertyModel. fromJson matches each key
 * against a fixed name table, decodes both matched values with one shared nullable String adapter
 * and skips any other key. toJson writes both keys back in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * DescriptorPropertyModelJsonAdapter provides a JSON adapter for serializing and
 * deserializing instances of the [DescriptorPropertyModel] class.
 *
 * This class extends [JsonAdapter] for the generic type [DescriptorPropertyModel],
 * enabling custom logic for converting JSON to and from objects of this type.
 *
 */
class DescriptorPropertyModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DescriptorPropertyModel>() {
    /**
     * selectName returns 0 for "name" and 1 for "um", and these positions must match the branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "um")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): DescriptorPropertyModel {
        var name: String? = null
        var um: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> um = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // On -1 the name has not been consumed yet, so it is skipped before its value.
                    // A key seen twice keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DescriptorPropertyModel(
            name = name,
            um = um,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DescriptorPropertyModel?,
    ) {
        // A caller that needs to write null must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name").also { nullableStringAdapter.toJson(writer, value_.name) }
        writer.name("um").also { nullableStringAdapter.toJson(writer, value_.um) }
        writer.endObject()
    }

    /**
     * 45 is the exact output length: 21 for the prefix, 23 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("DescriptorPropertyModel").append(')')
        }
}
