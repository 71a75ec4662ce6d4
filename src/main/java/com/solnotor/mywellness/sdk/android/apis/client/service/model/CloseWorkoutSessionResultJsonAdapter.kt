/*
 * Converts CloseWorkoutSessionResult to and from a JSON object with six known keys: one Boolean
 * value and five Int values. Reading accepts the keys in any order and keeps each value in a
 * local, together with a flag saying it was seen. The result is built only after the closing
 * brace, copying just the flagged values. Writing emits all six keys in a fixed order and passes
 * null properties through to the value adapters.
 */
package com.solnotor.mywellness.sdk.android.apis.client.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CloseWorkoutSessionResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CloseWorkoutSessionResult>() {
    /**
     * The order of these names fixes the branch numbers in fromJson: 0 is closed, 1 partitionDate,
     * and so on up to 5 workoutEfficacy. Reordering one side without the other sends values into
     * the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("closed", "partitionDate", "totalCalories", "totalDoneExe", "totalMove", "workoutEfficacy")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "closed")

    /**
     * This one adapter instance serves all five Int properties, for both reading and writing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "partitionDate")

    override fun fromJson(reader: JsonReader): CloseWorkoutSessionResult {
        var closed: Boolean? = null
        var partitionDate: Int? = null
        var totalCalories: Int? = null
        var totalDoneExe: Int? = null
        var totalMove: Int? = null
        var workoutEfficacy: Int? = null
        // Each flag turns true once its key is read, even when the value is JSON null. So
        // {"closed": null} sets closed to null, while an absent key leaves the property at its
        // declared initial value.
        var closed_set = false
        var partitionDate_set = false
        var totalCalories_set = false
        var totalDoneExe_set = false
        var totalMove_set = false
        var workoutEfficacy_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, its branch runs twice and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    closed = nullableBooleanAdapter.fromJson(reader)
                    closed_set = true
                }
                1 -> {
                    partitionDate = nullableIntAdapter.fromJson(reader)
                    partitionDate_set = true
                }
                2 -> {
                    totalCalories = nullableIntAdapter.fromJson(reader)
                    totalCalories_set = true
                }
                3 -> {
                    totalDoneExe = nullableIntAdapter.fromJson(reader)
                    totalDoneExe_set = true
                }
                4 -> {
                    totalMove = nullableIntAdapter.fromJson(reader)
                    totalMove_set = true
                }
                5 -> {
                    workoutEfficacy = nullableIntAdapter.fromJson(reader)
                    workoutEfficacy_set = true
                }
                -1 -> {
                    // Skipping both the name and the value keeps the reader on the next key, so
                    // unknown fields are ignored without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. It has to follow the loop, because hasNext turns false only
        // at the end of this object.
        reader.endObject()
        // For example, {"totalMove": 12} yields an object with totalMove 12 and the other five
        // properties left untouched.
        return CloseWorkoutSessionResult().also {
            if (closed_set) {
                it.closed = closed
            }
            if (partitionDate_set) {
                it.partitionDate = partitionDate
            }
            if (totalCalories_set) {
                it.totalCalories = totalCalories
            }
            if (totalDoneExe_set) {
                it.totalDoneExe = totalDoneExe
            }
            if (totalMove_set) {
                it.totalMove = totalMove
            }
            if (workoutEfficacy_set) {
                it.workoutEfficacy = workoutEfficacy
            }
        }
    }

    /**
     * A null object is rejected with NullPointerException; wrap with nullSafe() to allow null.
     */
    override fun toJson(writer: JsonWriter, value: CloseWorkoutSessionResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All six names are written even when their values are null. Whether a null then appears
        // in the output follows the writer's serializeNulls setting.
        writer.name("closed")
        nullableBooleanAdapter.toJson(writer, value.closed)
        writer.name("partitionDate")
        nullableIntAdapter.toJson(writer, value.partitionDate)
        writer.name("totalCalories")
        nullableIntAdapter.toJson(writer, value.totalCalories)
        writer.name("totalDoneExe")
        nullableIntAdapter.toJson(writer, value.totalDoneExe)
        writer.name("totalMove")
        nullableIntAdapter.toJson(writer, value.totalMove)
        writer.name("workoutEfficacy")
        nullableIntAdapter.toJson(writer, value.workoutEfficacy)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CloseWorkoutSessionResult)"
}
