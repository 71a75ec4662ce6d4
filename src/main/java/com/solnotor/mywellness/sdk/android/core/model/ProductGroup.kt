package com.solnotor.mywellness.sdk.android.core.model

/** A product group a service is sold in. */
data class ProductGroup(
    var id: String? = null,
    var name: String? = null
)
