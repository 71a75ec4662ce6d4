package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Address info of user profile
 */
@JsonClass(generateAdapter = true)
data class PersonAddressInfo(
    /**
     * Address line
     */
    @Json(name = "address1")
    val address1: String? = null,
    /**
     * City name
     */
    @Json(name = "zipName")
    val zipName: String? = null,
    /**
     * CAP
     */
    @Json(name = "zip")
    val zip: String? = null,
    /**
     * Country address
     */
    @Json(name = "country")
    val country: String? = null
)
