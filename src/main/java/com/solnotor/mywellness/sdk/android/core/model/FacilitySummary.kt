package com.solnotor.mywellness.sdk.android.core.model

/** The summary of a facility, as lists of facilities send it; the same fields as Facility. */
class FacilitySummary : Facility()
