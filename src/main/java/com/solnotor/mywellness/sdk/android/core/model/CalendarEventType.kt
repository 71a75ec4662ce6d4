package com.solnotor.mywellness.sdk.android.core.model

/** The kind of a calendar event; _Undefined when not given. */
enum class CalendarEventType {
    _Undefined, Class, Service, WorkoutOfTheDay
}
