package com.solnotor.mywellness.sdk.android.core.model

/** One event of a facility's calendar, such as the workout of the day. */
class CalendarEventItem
