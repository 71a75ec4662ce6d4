package com.solnotor.mywellness.sdk.android.training.model

/** The kind of activity a user tracks; _Undefined when not given. */
enum class NewTrackingActivityTypes {
    _Undefined, Exercises, Class, Sport, LifeStyle
}
