/*
 * Records three consent flags: policy terms, sensitive data processing and marketing terms. Each
 * is false unless the JSON sets it to true.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.application

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserClaims(

    @Json(name = "acceptPolicyTermCondition")
    val acceptPolicyTermCondition : Boolean = false,

    @Json(name = "acceptSensitiveDataProcessing")
    val acceptSensitiveDataProcessing : Boolean = false,

    @Json(name = "acceptMarketingTermCondition")
    val acceptMarketingTermCondition : Boolean = false,

)
