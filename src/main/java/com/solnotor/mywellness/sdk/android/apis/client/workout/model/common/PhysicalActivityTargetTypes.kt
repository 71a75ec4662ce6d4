package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

/** The kind of target a physical activity is prescribed with. */
enum class PhysicalActivityTargetTypes {
    None, Duration, Distance, Calories, Move
}
