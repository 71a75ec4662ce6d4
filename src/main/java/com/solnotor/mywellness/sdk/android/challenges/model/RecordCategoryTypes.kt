package com.solnotor.mywellness.sdk.android.challenges.model

/** The category of a challenge record; _Undefined when not given. */
enum class RecordCategoryTypes {
    _Undefined, Moves, Duration
}
