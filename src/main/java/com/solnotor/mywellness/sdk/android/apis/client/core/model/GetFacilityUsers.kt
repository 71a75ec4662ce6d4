/*
 * A request body carrying one required mobilePhoneNumber string, which may not be null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFacilityUsers(
        @Json(name = "mobilePhoneNumber") val mobilePhoneNumber: String
)
