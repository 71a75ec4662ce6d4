package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

/** A measured property of a physical activity. */
enum class PhysicalPropertyTypes {
    Duration, Calories, Move, HDistance, Altitude, Speed, AvgSpeed, Pace, RowingSplit, AvgHr, MaxHr, FootSteps, UserHeight, UserWeight, _Undefined
}
