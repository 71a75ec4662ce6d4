package com.solnotor.mywellness.sdk.android.common.model

/** The values a property may take, in the order they are offered. */
data class FiniteSet(
    var items: List<Resource> = emptyList()
)
