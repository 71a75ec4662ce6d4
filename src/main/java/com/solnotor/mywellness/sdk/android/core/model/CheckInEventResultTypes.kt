package com.solnotor.mywellness.sdk.android.core.model

/** The outcome of checking in to a booked event. */
enum class CheckInEventResultTypes {
    _Undefined, CheckedIn, CheckInNotAvailable, CheckInClosed
}
