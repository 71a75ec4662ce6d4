/*
 * Converts StartWorkoutSessionResult to and from a JSON object with the keys idCr and workoutName.
 * The workoutName key is read into, and written from, the workoutId property. Reading records each
 * value found with a seen flag and fills a new object after the closing brace; writing emits both
 * keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class StartWorkoutSessionResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartWorkoutSessionResult>() {
    /**
     * Branch 1 in fromJson handles workoutName but stores it in workoutId, so the JSON key and the
     * property name differ.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idCr", "workoutName")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "idCr")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "workoutId")

    override fun fromJson(reader: JsonReader): StartWorkoutSessionResult {
        var idCr: Int? = null
        var workoutId: String? = null
        var idCr_set = false
        var workoutId_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    idCr = nullableIntAdapter.fromJson(reader)
                    idCr_set = true
                }
                1 -> {
                    // For {"idCr": 7, "workoutName": "Legs"}, the result has idCr 7 and workoutId
                    // "Legs".
                    workoutId = nullableStringAdapter.fromJson(reader)
                    workoutId_set = true
                }
                -1 -> {
                    // Skips the whole unknown pair, including any nested object or array, leaving
                    // the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StartWorkoutSessionResult().also {
            if (idCr_set) {
                it.idCr = idCr
            }
            if (workoutId_set) {
                it.workoutId = workoutId
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: StartWorkoutSessionResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idCr")
        nullableIntAdapter.toJson(writer, value.idCr)
        // Writes the property under the same workoutName key that fromJson reads, so a round trip
        // keeps the value.
        writer.name("workoutName")
        nullableStringAdapter.toJson(writer, value.workoutId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StartWorkoutSessionResult)"
}
