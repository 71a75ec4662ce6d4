/*
 * Nests the counter payload types and their enums under one name. The outer class holds no state
 * of its own.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonClass

/** Holder of the counter payloads: a period's logbook and the summary over an interval. */
class CounterModel {
    /** The period a logbook entry covers (its partitionDate starts it). */
    enum class LogbookType { Day, Week, Month, Year }

    /**
     * Moshi's enum adapter decodes this from the constant name, so a value other than Low, Medium
     * or High fails decoding.
     */
    enum class MovergyLevel { Low, Medium, High }

    /**
     * id is the only non-null field and has no default, so a reply missing it fails to decode.
     * partitionDate is kept as the Long sent, not turned into a Date.
     */
    @JsonClass(generateAdapter = true)
    data class Logbook(
        val id: String,
        val type: CounterModel.LogbookType?,
        val partitionDate: Long?,
        val duration: Int?,
        val calories: Int?,
        val runningDistance: Int?,
        val cyclingDistance: Int?,
        val rowingDistance: Int?,
        val otherDistance: Int?,
        val move: Int?,
        val movesTarget: Int?,
        val movergy: Int?,
        val movergyLevel: CounterModel.MovergyLevel?
    )

    /**
     * Totals as sent. The run, cycle and rower distances are Doubles, while totalOtherDistance is
     * an Int.
     */
    @JsonClass(generateAdapter = true)
    data class Summary(
        val workoutCount: Int?,
        val daysInterval: Int?,
        val daysActive: Int?,
        val totalDistanceRun: Double?,
        val totalDistanceCycle: Double?,
        val totalDistanceRower: Double?,
        val totalDuration: Int?,
        val totalCalories: Int?,
        val totalOtherDistance: Int?,
        val totalMove: Int?,
        val avgMove: Int?
    )
}
