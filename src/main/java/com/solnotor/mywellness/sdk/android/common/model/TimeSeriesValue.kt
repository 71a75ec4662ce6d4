package com.solnotor.mywellness.sdk.android.common.model

/** One value of a time series, such as the move points of a slot of the day. */
data class TimeSeriesValue(
    var value: Double? = null
)
