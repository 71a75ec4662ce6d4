/*
 * Reads and writes Lap as a five-key JSON object. One Double? adapter serves both distances, and
 * one Int? adapter serves lapTime, n and totalTime. fromJson maps each key through its options
 * index into a local variable and a presence flag, and skips unknown keys. It then copies only the
 * values it saw into a new Lap. toJson writes all five keys in the order of the options table.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LapJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Lap>() {
    /**
     * The names are alphabetical: 0 is lapDistance, 1 is lapTime, 2 is n, 3 is totalDistance and 4
     * is totalTime. The when branches in fromJson follow these indices, so reordering this list
     * breaks decoding.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lapDistance", "lapTime", "n",
            "totalDistance", "totalTime")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
            Double::class.javaObjectType, emptySet(), "lapDistance")

    /**
     * Although it is requested under the name "lapTime", this same adapter also reads and writes
     * "n" and "totalTime".
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "lapTime")

    /**
     * Example: {"n":3,"lapTime":90,"x":1} matches "n" at index 2, so lapNumber becomes 3, and
     * "lapTime" at index 1, so lapTime becomes 90. "x" returns -1 and is skipped. lapDistance,
     * totalDistance and totalTime stay null as constructed. A key given twice keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): Lap {
        reader.beginObject()
        var lapDistance: Double? = null
        var lapTime: Int? = null
        var lapNumber: Int? = null
        var totalDistance: Double? = null
        var totalTime: Int? = null
        var lapDistanceSet = false
        var lapTimeSet = false
        var lapNumberSet = false
        var totalDistanceSet = false
        var totalTimeSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    lapDistance = nullableDoubleAdapter.fromJson(reader)
                    lapDistanceSet = true
                }
                1 -> {
                    lapTime = nullableIntAdapter.fromJson(reader)
                    lapTimeSet = true
                }
                2 -> {
                    lapNumber = nullableIntAdapter.fromJson(reader)
                    lapNumberSet = true
                }
                3 -> {
                    totalDistance = nullableDoubleAdapter.fromJson(reader)
                    totalDistanceSet = true
                }
                4 -> {
                    totalTime = nullableIntAdapter.fromJson(reader)
                    totalTimeSet = true
                }
            }
        }
        reader.endObject()
        // Only keys that were present are assigned, so a Lap built from {} equals a freshly
        // constructed one.
        val result = Lap()
        if (lapDistanceSet) {
            result.lapDistance = lapDistance
        }
        if (lapTimeSet) {
            result.lapTime = lapTime
        }
        if (lapNumberSet) {
            result.lapNumber = lapNumber
        }
        if (totalDistanceSet) {
            result.totalDistance = totalDistance
        }
        if (totalTimeSet) {
            result.totalTime = totalTime
        }
        return result
    }

    /**
     * A null value throws, so wrap this adapter in nullSafe() to emit null. Keys go out as
     * lapDistance, lapTime, n, totalDistance and totalTime, with null properties kept or dropped
     * according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Lap?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lapDistance")
        nullableDoubleAdapter.toJson(writer, value.lapDistance)
        writer.name("lapTime")
        nullableIntAdapter.toJson(writer, value.lapTime)
        writer.name("n")
        nullableIntAdapter.toJson(writer, value.lapNumber)
        writer.name("totalDistance")
        nullableDoubleAdapter.toJson(writer, value.totalDistance)
        writer.name("totalTime")
        nullableIntAdapter.toJson(writer, value.totalTime)
        writer.endObject()
    }

    /**
     * The capacity of 25 is the exact result length: 21 characters of prefix, 3 for "Lap" and 1
     * for ')'.
     */
    override fun toString(): String {
        return StringBuilder(25).append("GeneratedJsonAdapter(").append("Lap").append(')').toString()
    }
}
