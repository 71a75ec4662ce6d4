package com.solnotor.mywellness.sdk.android.training.model

/** The kind of an entry in the user's activity logbook. */
enum class LogbookItemType {
    Workout, HRWorkout, GpsRunning, GpsCycling, Exercise, Lifestyle, SkillAthleticsClass
}
