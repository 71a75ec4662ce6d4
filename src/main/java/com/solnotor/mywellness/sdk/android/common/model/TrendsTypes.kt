package com.solnotor.mywellness.sdk.android.common.model

/** How trend values are grouped: all values or by date. */
enum class TrendsTypes {
    All, Dates
}
