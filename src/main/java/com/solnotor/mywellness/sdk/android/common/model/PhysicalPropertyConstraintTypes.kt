package com.solnotor.mywellness.sdk.android.common.model

/** How the values of a physical property are constrained. */
enum class PhysicalPropertyConstraintTypes {
    _Undefined, DiscreteRange, FinitSet, WeightStack
}
