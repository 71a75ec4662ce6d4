package com.solnotor.mywellness.sdk.android.training.model

/** The time per workout a user picks in the training-program wizard. */
enum class TimeForWorkoutTypes {
    _Undefined, Min30, Min45, Min60, Min90
}
