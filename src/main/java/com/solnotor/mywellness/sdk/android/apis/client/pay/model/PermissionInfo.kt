/*
 * Holds one permission entry read from JSON. All five properties are nullable, so a key missing
 * from the payload leaves that property null instead of failing.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PermissionInfo(
    @Json(name = "canBeReverted")
    var canBeReverted: Boolean?,
    @Json(name = "productId")
    var productId: String?,
    @Json(name = "unitsLeft")
    var unitsLeft: Int?,
    @Json(name = "userProductId")
    var userProductId: String?,
    @Json(name = "canAccessWithoutProducts")
    var canAccessWithoutProducts: Boolean?
)
