package com.solnotor.mywellness.sdk.android.training.model

/** How many workouts a week a user picks in the training-program wizard. */
enum class TimesForWeekTypes {
    _Undefined, OneTime, TwoTimes, ThreeTimes, FourTimes, FiveTimes
}
