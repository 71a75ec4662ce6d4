/*
 * Converts DescriptorModel to and from a JSON object with the short keys "i" and "pr", both
 * optional. fromJson reads "i" into a local named index and "pr" through the
 * DescriptorPropertyModel adapter obtained from Moshi, then builds the model; toJson writes the
 * two keys back in that order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DescriptorModelJsonAdapter(moshi: Moshi) : JsonAdapter<DescriptorModel>() {
    /**
     * Index 0 is "i" and index 1 is "pr", matching the when branches in fromJson, so reordering
     * these names requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("i", "pr")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "i")

    private val nullableDescriptorPropertyModelAdapter: JsonAdapter<DescriptorPropertyModel?> =
        moshi.adapter(DescriptorPropertyModel::class.java, emptySet(), "property")

    override fun fromJson(reader: JsonReader): DescriptorModel {
        var index: Int? = null
        var property: DescriptorPropertyModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in either order: with {"pr":{...},"i":3} the "pr" branch runs first
            // and index then becomes 3, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> index = nullableIntAdapter.fromJson(reader)
                1 -> property = nullableDescriptorPropertyModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DescriptorModel(
            i = index,
            property = property
        )
    }

    override fun toJson(writer: JsonWriter, value: DescriptorModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("i")
        nullableIntAdapter.toJson(writer, value.i)
        writer.name("pr")
        nullableDescriptorPropertyModelAdapter.toJson(writer, value.property)
        writer.endObject()
    }

    /**
     * 37 is the exact length: 21 prefix characters, 15 for "DescriptorModel" and one parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DescriptorModel")
            .append(')')
    }
}
