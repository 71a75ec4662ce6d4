/*
 * Converts StartWorkoutSessionInput to and from a JSON object with three known string keys:
 * userWorkoutSessionId, workoutName and workoutPictureUrl. Reading matches keys by their position
 * in a prepared option list and records each value found with a seen flag. After the object ends,
 * only the flagged values are applied to a new instance. Writing emits the three keys in that same
 * fixed order through one shared String adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class StartWorkoutSessionInputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartWorkoutSessionInput>() {
    /**
     * Indexes 0, 1 and 2 in fromJson stand for these names in this order, so both lists must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userWorkoutSessionId", "workoutName", "workoutPictureUrl")

    /**
     * This adapter serves all three properties, and each of them may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userWorkoutSessionId")

    override fun fromJson(reader: JsonReader): StartWorkoutSessionInput {
        var userWorkoutSessionId: String? = null
        var workoutName: String? = null
        var workoutPictureUrl: String? = null
        // A flag turns true even for an explicit JSON null. This tells a present null apart from a
        // missing key, because only a present key assigns the property.
        var userWorkoutSessionId_set = false
        var workoutName_set = false
        var workoutPictureUrl_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userWorkoutSessionId = nullableStringAdapter.fromJson(reader)
                    userWorkoutSessionId_set = true
                }
                1 -> {
                    workoutName = nullableStringAdapter.fromJson(reader)
                    workoutName_set = true
                }
                2 -> {
                    workoutPictureUrl = nullableStringAdapter.fromJson(reader)
                    workoutPictureUrl_set = true
                }
                -1 -> {
                    // Consumes the whole unknown pair so the loop continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"workoutName":"Legs","x":1}, only workoutName is assigned, to "Legs". The x pair is
        // skipped, and the two other properties keep their initial null.
        return StartWorkoutSessionInput().also {
            if (userWorkoutSessionId_set) {
                it.userWorkoutSessionId = userWorkoutSessionId
            }
            if (workoutName_set) {
                it.workoutName = workoutName
            }
            if (workoutPictureUrl_set) {
                it.workoutPictureUrl = workoutPictureUrl
            }
        }
    }

    /**
     * Null input throws; nullSafe() is the way to write null.
     */
    override fun toJson(writer: JsonWriter, value: StartWorkoutSessionInput?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userWorkoutSessionId")
        nullableStringAdapter.toJson(writer, value.userWorkoutSessionId)
        writer.name("workoutName")
        nullableStringAdapter.toJson(writer, value.workoutName)
        writer.name("workoutPictureUrl")
        nullableStringAdapter.toJson(writer, value.workoutPictureUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StartWorkoutSessionInput)"
}
