package com.solnotor.mywellness.sdk.android.core.model

/** The span of a calendar query. */
enum class CalendarTimeScope {
    _Undefined, Day
}
