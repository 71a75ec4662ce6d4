package com.solnotor.mywellness.sdk.android.core.model

/** An exercise record as the core service returns it. */
class ExerciseData
