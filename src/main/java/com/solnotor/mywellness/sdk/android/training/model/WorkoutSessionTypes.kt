package com.solnotor.mywellness.sdk.android.training.model

/** The kind of a workout session; stored by name. */
enum class WorkoutSessionTypes {
    _Undefined
}
