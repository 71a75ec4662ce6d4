/*
 * Maps CounterModel.Summary to and from a JSON object of eleven optional counts and totals, none
 * of them required. Names are matched through the options table in any order and unknown ones are
 * skipped; each field starts as null, so a missing key stays null. Two shared adapters carry all
 * values, an Int? adapter for eight fields and a Double? adapter for the run, cycle and rower
 * distances, and toJson writes the keys in the same order as the table.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CounterModel_SummaryJsonAdapter(moshi: Moshi) : JsonAdapter<CounterModel.Summary>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "workoutCount",
        "daysInterval",
        "daysActive",
        "totalDistanceRun",
        "totalDistanceCycle",
        "totalDistanceRower",
        "totalDuration",
        "totalCalories",
        "totalOtherDistance",
        "totalMove",
        "avgMove"
    )

    /**
     * Integer::class.java resolves to java.lang.Integer, the boxed type, so a JSON null yields
     * null; this one instance reads all eight integer properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Integer::class.java,
        emptySet(), "workoutCount"
    )

    /**
     * Used only for totalDistanceRun, totalDistanceCycle and totalDistanceRower, so a value such
     * as 12.5 is kept there, while Moshi's int reading rejects such a fraction for the Int fields.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "totalDistanceRun"
    )

    override fun fromJson(reader: JsonReader): CounterModel.Summary {
        var workoutCount: Int? = null
        var daysInterval: Int? = null
        var daysActive: Int? = null
        var totalDistanceRun: Double? = null
        var totalDistanceCycle: Double? = null
        var totalDistanceRower: Double? = null
        var totalDuration: Int? = null
        var totalCalories: Int? = null
        // Unlike the three other distances this one is an Int, so a fractional JSON value for
        // "totalOtherDistance" fails to read.
        var totalOtherDistance: Int? = null
        var totalMove: Int? = null
        var avgMove: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> workoutCount = nullableIntAdapter.fromJson(reader)
                1 -> daysInterval = nullableIntAdapter.fromJson(reader)
                2 -> daysActive = nullableIntAdapter.fromJson(reader)
                3 -> totalDistanceRun = nullableDoubleAdapter.fromJson(reader)
                4 -> totalDistanceCycle = nullableDoubleAdapter.fromJson(reader)
                5 -> totalDistanceRower = nullableDoubleAdapter.fromJson(reader)
                6 -> totalDuration = nullableIntAdapter.fromJson(reader)
                7 -> totalCalories = nullableIntAdapter.fromJson(reader)
                8 -> totalOtherDistance = nullableIntAdapter.fromJson(reader)
                9 -> totalMove = nullableIntAdapter.fromJson(reader)
                10 -> avgMove = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are passed by position, so their order must match the Summary constructor's
        // parameter list; swapping two Int arguments would still compile and silently exchange
        // their values.
        return CounterModel.Summary(
            workoutCount,
            daysInterval,
            daysActive,
            totalDistanceRun,
            totalDistanceCycle,
            totalDistanceRower,
            totalDuration,
            totalCalories,
            totalOtherDistance,
            totalMove,
            avgMove
        )
    }

    override fun toJson(writer: JsonWriter, value: CounterModel.Summary?) {
        // For null input the ?: throws before anything is written; for non-null input let returns
        // Unit, so the throw is skipped and endObject below closes the object.
        value?.let { it ->
            writer.beginObject()
            writer.name("workoutCount")
            nullableIntAdapter.toJson(writer, it.workoutCount)
            writer.name("daysInterval")
            nullableIntAdapter.toJson(writer, it.daysInterval)
            writer.name("daysActive")
            nullableIntAdapter.toJson(writer, it.daysActive)
            writer.name("totalDistanceRun")
            nullableDoubleAdapter.toJson(writer, it.totalDistanceRun)
            writer.name("totalDistanceCycle")
            nullableDoubleAdapter.toJson(writer, it.totalDistanceCycle)
            writer.name("totalDistanceRower")
            nullableDoubleAdapter.toJson(writer, it.totalDistanceRower)
            writer.name("totalDuration")
            nullableIntAdapter.toJson(writer, it.totalDuration)
            writer.name("totalCalories")
            nullableIntAdapter.toJson(writer, it.totalCalories)
            writer.name("totalOtherDistance")
            nullableIntAdapter.toJson(writer, it.totalOtherDistance)
            writer.name("totalMove")
            nullableIntAdapter.toJson(writer, it.totalMove)
            writer.name("avgMove")
            nullableIntAdapter.toJson(writer, it.avgMove)
        } ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) { append("GeneratedJsonAdapter(").append("CounterModel.Summary").append(')') }
}
