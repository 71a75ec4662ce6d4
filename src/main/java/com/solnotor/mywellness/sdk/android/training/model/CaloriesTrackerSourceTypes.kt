package com.solnotor.mywellness.sdk.android.training.model

/** The health platform an imported activity comes from. */
enum class CaloriesTrackerSourceTypes {
    SHealth, GoogleFit
}
