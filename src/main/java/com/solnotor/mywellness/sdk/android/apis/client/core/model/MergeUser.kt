/*
 * Carries a required facilityUserId and a mergeMe boolean flag. Neither property accepts null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MergeUser(
        @Json(name = "facilityUserId") val facilityUserId: String,
        @Json(name = "mergeMe") val mergeMe: Boolean
)
