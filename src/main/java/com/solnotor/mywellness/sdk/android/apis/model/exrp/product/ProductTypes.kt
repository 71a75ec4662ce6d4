package com.solnotor.mywellness.sdk.android.apis.model.exrp.product

/** The kind of a club product. */
enum class ProductTypes {
    SUBSCRIPTION, CLIPCARD, GOOD, SERVICE, ADDON
}
