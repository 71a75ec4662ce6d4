package com.solnotor.mywellness.sdk.android.training.model

/** The kind of distance an outdoor activity covers. */
enum class DistanceTypes {
    Running, Cycling
}
