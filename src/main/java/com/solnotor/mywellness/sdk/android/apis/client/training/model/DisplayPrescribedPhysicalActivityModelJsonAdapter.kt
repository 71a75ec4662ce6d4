/*
 * Maps a JSON object with keys target, properties and steps to and from
 * DisplayPrescribedPhysicalActivityModel. fromJson collects matched values into nullable locals in
 * whatever key order arrives, skips unknown keys and builds the model after the object closes.
 * toJson writes all three keys in a fixed order. Both list fields share one List<PropertyModel>
 * adapter, taken from the Moshi instance at construction.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * DisplayPrescribedPhysicalActivityModelJsonAdapter provides a JSON adapter for serializing and
 * deserializing instances of the [DisplayPrescribedPhysicalActivityModel] class.
 *
 * This class extends [JsonAdapter] for the generic type [DisplayPrescribedPhysicalActivityModel],
 * enabling custom logic for converting JSON to and from objects of this type.
 *
 */
class DisplayPrescribedPhysicalActivityModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DisplayPrescribedPhysicalActivityModel>() {
    /**
     * Positions 0 to 2 must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("target", "properties", "steps")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "target")

    /**
     * Serves both properties and steps. The "properties" argument only labels lookup errors, and a
     * JSON null yields null rather than an empty list.
     */
    private val nullableListOfPropertyModelAdapter: JsonAdapter<List<PropertyModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PropertyModel::class.java),
            emptySet(),
            "properties",
        )

    override fun fromJson(reader: JsonReader): DisplayPrescribedPhysicalActivityModel {
        var target: String? = null
        var properties: List<PropertyModel>? = null
        var steps: List<PropertyModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An absent key leaves its local null, and a repeated key keeps its last value, so
            // {"steps":[],"steps":null} ends with steps null.
            when (reader.selectName(options)) {
                0 -> target = nullableStringAdapter.fromJson(reader)
                1 -> properties = nullableListOfPropertyModelAdapter.fromJson(reader)
                2 -> steps = nullableListOfPropertyModelAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DisplayPrescribedPhysicalActivityModel(
            target = target,
            properties = properties,
            steps = steps,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DisplayPrescribedPhysicalActivityModel?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target").also { nullableStringAdapter.toJson(writer, value_.target) }
        // Whether a null list is written as null or dropped along with its name depends on the
        // writer's serializeNulls setting.
        writer.name("properties")
            .also { nullableListOfPropertyModelAdapter.toJson(writer, value_.properties) }
        writer.name("steps").also { nullableListOfPropertyModelAdapter.toJson(writer, value_.steps) }
        writer.endObject()
    }

    /**
     * 60 is the exact output length: 21 + 38 + 1 characters.
     */
    override fun toString(): String =
        buildString(60) {
            append("GeneratedJsonAdapter(").append("DisplayPrescribedPhysicalActivityModel")
                .append(')')
        }
}
