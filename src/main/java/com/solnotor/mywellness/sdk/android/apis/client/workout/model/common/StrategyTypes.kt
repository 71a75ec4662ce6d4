package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

/** How a physical activity's target is pursued. */
enum class StrategyTypes {
    None, Time, Distance, Calories, Move
}
