package com.solnotor.mywellness.sdk.android.common.model

/** A piece of equipment booked with a place in a class: its id, name and station. */
data class Equipment(
    var id: String? = null,
    var name: String? = null,
    var station: String? = null
)
