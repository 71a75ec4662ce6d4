package com.solnotor.mywellness.sdk.android.challenges.model

/** The kind of a personal record a notification or a challenge names; _Undefined when not given. */
enum class RecordKind {
    _Undefined, MostMoves, LongestActivity
}
