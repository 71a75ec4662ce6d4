/*
 * Groups eleven PhysicalMeasure values into one immutable data class, together with an integer
 * fakeId.
 */
package app.user

import app.measure.PhysicalMeasure

/**
 * fakeId defaults to 1, so instances built without it are told apart in equals only by their
 * measures.
 */
data class UserCounter(
        val fakeId: Int = 1,
        val move: PhysicalMeasure,
        val calories: PhysicalMeasure,
        val workoutTime: PhysicalMeasure,
        val workoutMove: PhysicalMeasure,
        val cyclingTime: PhysicalMeasure,
        val cyclingDistance: PhysicalMeasure,
        val cyclingAvgSpeed: PhysicalMeasure,
        val runningTime: PhysicalMeasure,
        val runningDistance: PhysicalMeasure,
        val runningAvgPace: PhysicalMeasure,
        val steps: PhysicalMeasure,
)
