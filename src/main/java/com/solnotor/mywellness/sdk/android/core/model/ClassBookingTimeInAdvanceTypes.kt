package com.solnotor.mywellness.sdk.android.core.model

/** How far ahead a class can be booked; _Undefined when not given. */
enum class ClassBookingTimeInAdvanceTypes {
    _Undefined
}
