/*
 * Converts PropertyModel to and from JSON objects keyed by the model's seven field names. fromJson
 * reads the keys one by one, maps each through the options table to a field, and decodes it with a
 * shared String or Float adapter; it then builds the model. toJson writes the same keys in a fixed
 * order. Both value adapters are fetched from the given Moshi once, when the adapter is
 * constructed.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PropertyModelJsonAdapter(moshi: Moshi) : JsonAdapter<PropertyModel>() {

    /**
     * selectName returns a key's position in this list, and the when branches in fromJson depend
     * on those positions, so adding or reordering keys means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "displayName",
        "unitOfMeasure",
        "value",
        "displayValue",
        "formattedDisplayValue",
        "unitOfMeasureShortString"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The boxed Float type lets a JSON null decode to null; a primitive float adapter would throw
     * on it.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "value")

    /**
     * Absent keys leave their local null, and a repeated key keeps its last value. For example,
     * {"name":"speed","value":12.5,"extra":1} yields name "speed" and value 12.5f, with every
     * other field null.
     */
    override fun fromJson(reader: JsonReader): PropertyModel {
        var name: String? = null
        var displayName: String? = null
        var unitOfMeasure: String? = null
        var value: Float? = null
        var displayValue: Float? = null
        var formattedDisplayValue: String? = null
        var unitOfMeasureShortString: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> displayName = nullableStringAdapter.fromJson(reader)
                2 -> unitOfMeasure = nullableStringAdapter.fromJson(reader)
                3 -> value = nullableFloatAdapter.fromJson(reader)
                4 -> displayValue = nullableFloatAdapter.fromJson(reader)
                5 -> formattedDisplayValue = nullableStringAdapter.fromJson(reader)
                6 -> unitOfMeasureShortString = nullableStringAdapter.fromJson(reader)
                else -> {
                    // selectName gives -1 for unknown names without consuming them, so the name is
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return PropertyModel(
            name, displayName, unitOfMeasure, value, displayValue,
            formattedDisplayValue, unitOfMeasureShortString
        )
    }

    override fun toJson(writer: JsonWriter, value: PropertyModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value.displayName)

        writer.name("unitOfMeasure")
        nullableStringAdapter.toJson(writer, value.unitOfMeasure)

        writer.name("value")
        nullableFloatAdapter.toJson(writer, value.value)

        writer.name("displayValue")
        nullableFloatAdapter.toJson(writer, value.displayValue)

        writer.name("formattedDisplayValue")
        nullableStringAdapter.toJson(writer, value.formattedDisplayValue)

        writer.name("unitOfMeasureShortString")
        nullableStringAdapter.toJson(writer, value.unitOfMeasureShortString)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PropertyModel)"
}
