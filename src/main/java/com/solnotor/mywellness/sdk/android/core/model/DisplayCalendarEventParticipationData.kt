package com.solnotor.mywellness.sdk.android.core.model

/** The user's participation data of a calendar event. */
class DisplayCalendarEventParticipationData
