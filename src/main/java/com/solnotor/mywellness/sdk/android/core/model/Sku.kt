package com.solnotor.mywellness.sdk.android.core.model

/** A stock-keeping unit a service or event is sold as. */
data class Sku(
    var id: String? = null,
    var name: String? = null
)
