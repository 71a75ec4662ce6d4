/*
 * Converts AnaliticsHrData to and from a JSON object with keys hr and t. fromJson notes which keys
 * appeared, skips unknown ones and assigns only the seen keys to a fresh object. toJson always
 * writes both keys, and it throws on a null object unless the adapter is wrapped with nullSafe().
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AnaliticsHrDataJsonAdapter(moshi: Moshi) : JsonAdapter<AnaliticsHrData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("hr", "t")

    /**
     * One boxed java.lang.Integer adapter, labelled with hr only, serves both hr and t, so null
     * values pass in both directions.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "hr"
    )

    override fun fromJson(reader: JsonReader): AnaliticsHrData {
        var hr: Int? = null
        var t: Int? = null

        // A nonzero count means the key was present: {"t":null} gives tSet 1 and sets t to null,
        // while a missing hr leaves hrSet 0 and keeps the default.
        var hrSet: Int = 0
        var tSet: Int = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hr = nullableIntAdapter.fromJson(reader)
                    hrSet++
                }
                1 -> {
                    t = nullableIntAdapter.fromJson(reader)
                    tSet++
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = AnaliticsHrData()

        if (hrSet>0) result.hr = hr
        if (tSet>0) result.t = t

        return result
    }

    override fun toJson(writer: JsonWriter, value_: AnaliticsHrData?) {

        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hr")
        nullableIntAdapter.toJson(writer, value_.hr)
        writer.name("t")
        nullableIntAdapter.toJson(writer, value_.t)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 equals 21 characters for "GeneratedJsonAdapter(", plus 15 for AnaliticsHrData, plus 1
        // for the parenthesis.
        return StringBuilder(37).run {
            append("GeneratedJsonAdapter(").append("AnaliticsHrData").append(')')
            toString()
        }
    }
}
