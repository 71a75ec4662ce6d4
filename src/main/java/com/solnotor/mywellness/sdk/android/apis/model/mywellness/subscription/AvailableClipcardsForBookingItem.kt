/*
 * Data model for one clipcard offered for booking, mapping each property to a JSON name of the
 * same spelling; every property has a default, so the constructor also works with no arguments.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness.subscription

import com.squareup.moshi.Json
import com.solnotor.mywellness.sdk.android.apis.model.mywellness.ProductId

data class AvailableClipcardsForBookingItem(
    @Json(name = "productId")
    val productId: ProductId? = null,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "clips")
    val clips: Int = 0,
    @Json(name = "price")
    val price: Double = -1.0,
    @Json(name = "validPeriodLength")
    val validPeriodLength: Int = 0,
    @Json(name = "validPeriodLengthUnit")
    val validPeriodLengthUnit: String = ""
)
