package com.solnotor.mywellness.sdk.android.common.model

/** One level of a weight stack: count plates of the given weight, up to maxWeight. */
data class PlateLevel(
    var count: Int? = 0,
    var weight: Double = 0.0,
    var maxWeight: Double = 0.0
)
