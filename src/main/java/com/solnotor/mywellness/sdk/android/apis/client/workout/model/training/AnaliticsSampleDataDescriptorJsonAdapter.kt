/*
 * Reads and writes AnaliticsSampleDataDescriptor as a JSON object with "i" for index and "pr" for
 * property. It uses a boxed-Int adapter and a GenericPhysicalProperty adapter, both fetched from
 * Moshi when the adapter is built. fromJson matches keys through the options table and skips
 * unknown ones. It assigns to a new instance only the properties whose keys were seen. toJson
 * always writes "i" before "pr".
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.GenericPhysicalProperty

class AnaliticsSampleDataDescriptorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnaliticsSampleDataDescriptor>() {
    /**
     * Index 0 is "i" and index 1 is "pr"; the when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("i", "pr")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "i")

    private val nullableGenericPhysicalPropertyAdapter: JsonAdapter<GenericPhysicalProperty?> =
            moshi.adapter(GenericPhysicalProperty::class.java, emptySet(), "pr")

    /**
     * Example: {"extra":true,"i":2} gives -1 for "extra", which is skipped, and 0 for "i", so
     * index becomes 2 and property keeps its constructed null. The order of keys in the input does
     * not matter, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AnaliticsSampleDataDescriptor {
        reader.beginObject()
        var index: Int? = null
        var property: GenericPhysicalProperty? = null
        var indexSet = false
        var propertySet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    index = nullableIntAdapter.fromJson(reader)
                    indexSet = true
                }
                1 -> {
                    property = nullableGenericPhysicalPropertyAdapter.fromJson(reader)
                    propertySet = true
                }
            }
        }
        reader.endObject()
        val result = AnaliticsSampleDataDescriptor()
        if (indexSet) {
            result.index = index
        }
        if (propertySet) {
            result.property = property
        }
        return result
    }

    /**
     * A null value throws, so use nullSafe() to write nulls. Whether a null property keeps its key
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AnaliticsSampleDataDescriptor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("i")
        nullableIntAdapter.toJson(writer, value.index)
        writer.name("pr")
        nullableGenericPhysicalPropertyAdapter.toJson(writer, value.property)
        writer.endObject()
    }

    /**
     * The capacity of 51 is the exact result length: 21 characters of prefix, 29 for the class
     * name and 1 for ')'.
     */
    override fun toString(): String {
        return StringBuilder(51).append("GeneratedJsonAdapter(").append("AnaliticsSampleDataDescriptor").append(')').toString()
    }
}
