package com.solnotor.mywellness.sdk.android.core.model

/** The kind of schedule an event follows; _Undefined when not given. */
enum class ScheduleType {
    _Undefined
}
