package com.solnotor.mywellness.sdk.android.tg_user_profile.model

/** The user's counters, stored as they arrive. */
data class TGUserCounter(
    var move: Int? = null,
    var totalMove: Int? = null,
    var activeCalories: Int? = null,
    var trainingDuration: Int? = null,
    var duration: Int? = null,
    var distance: Int? = null,
    var steps: Int? = null
)
