package com.solnotor.mywellness.sdk.android.core.model

/** The facilities of a chain. */
data class ChainFacilitiesResponse(
    var data: List<Facility2>? = null
)
