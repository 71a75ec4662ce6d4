/*
 * Reads and writes AnaliticsSampleData as a JSON object with "t" for time and "vs" for values. It
 * follows the same pattern as the other adapters here: read every key into locals and presence
 * flags, then build a new instance and copy in only the keys that were seen. Unknown keys are
 * skipped, and toJson writes "t" before "vs".
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AnaliticsSampleDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnaliticsSampleData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("t", "vs")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "t")

    /**
     * Boxing the element type lets JSON nulls inside "vs" become null entries instead of errors;
     * for example, [1.5,null,3] decodes to 1.5, null and 3.0.
     */
    private val nullableListOfDoubleAdapter: JsonAdapter<List<Double?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
            emptySet(), "vs")

    /**
     * Example: {"t":12,"vs":null} sets both flags, so time becomes 12 and values is explicitly
     * assigned null. An object with no "vs" key leaves values as constructed.
     */
    override fun fromJson(reader: JsonReader): AnaliticsSampleData {
        reader.beginObject()
        var time: Int? = null
        var values: List<Double?>? = null
        var timeSet = false
        var valuesSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    time = nullableIntAdapter.fromJson(reader)
                    timeSet = true
                }
                1 -> {
                    values = nullableListOfDoubleAdapter.fromJson(reader)
                    valuesSet = true
                }
            }
        }
        reader.endObject()
        val result = AnaliticsSampleData()
        if (timeSet) {
            result.time = time
        }
        if (valuesSet) {
            result.values = values
        }
        return result
    }

    /**
     * A null value throws, so wrap this adapter in nullSafe() for nullable output.
     */
    override fun toJson(writer: JsonWriter, value: AnaliticsSampleData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("t")
        nullableIntAdapter.toJson(writer, value.time)
        writer.name("vs")
        nullableListOfDoubleAdapter.toJson(writer, value.values)
        writer.endObject()
    }

    /**
     * The capacity of 41 is the exact result length: 21 characters of prefix, 19 for the class
     * name and 1 for ')'.
     */
    override fun toString(): String {
        return StringBuilder(41).append("GeneratedJsonAdapter(").append("AnaliticsSampleData").append(')').toString()
    }
}
