/*
 * Records three consent flags, for policy terms, sensitive data processing and marketing terms,
 * each false unless the JSON sets it.
 */
package com.solnotor.mywellness.sdk.android.apis.client.exrp.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserClaims(
    @Json(name = "acceptPolicyTermCondition") val acceptPolicyTermCondition: Boolean = false,
    @Json(name = "acceptSensitiveDataProcessing") val acceptSensitiveDataProcessing: Boolean = false,
    @Json(name = "acceptMarketingTermCondition") val acceptMarketingTermCondition: Boolean = false
)
