/*
 * Moshi-mapped set of three acceptance flags, for policy terms, sensitive data processing and
 * marketing terms, each false when missing from JSON.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserClaims(

    @Json(name = "acceptPolicyTermCondition")
    val acceptPolicyTermCondition: Boolean = false,

    @Json(name = "acceptSensitiveDataProcessing")
    val acceptSensitiveDataProcessing: Boolean = false,

    @Json(name = "acceptMarketingTermCondition")
    val acceptMarketingTermCondition: Boolean = false

)
