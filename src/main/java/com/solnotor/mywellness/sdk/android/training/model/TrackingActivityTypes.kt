package com.solnotor.mywellness.sdk.android.training.model

/** The kind of a tracked activity; stored by name. */
enum class TrackingActivityTypes {
    _Undefined
}
