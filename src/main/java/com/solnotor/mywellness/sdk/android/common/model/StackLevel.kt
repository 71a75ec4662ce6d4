package com.solnotor.mywellness.sdk.android.common.model

/** The weight stack of a strength machine: its plate levels, an optional zero level and add-on weight. */
data class StackLevel(
    @get:JvmName("hasZeroLevel")
    var hasZeroLevel: Boolean = false,
    var plateLevels: List<PlateLevel> = emptyList(),
    var additionalWeight: Double? = null
)
