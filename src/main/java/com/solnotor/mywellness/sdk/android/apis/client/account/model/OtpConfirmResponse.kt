package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * OtpConfirmResponse represents the response to an OTP confirmation request.
 */
@JsonClass(generateAdapter = true)
data class OtpConfirmResponse(

    /** authentication token */
    @Json(name = "token") val token: String? = null,

    /** user id that represents the user logged in */
    @Json(name = "userId") val userId: String? = null,

    /** social network result */
    @Json(name = "result") val result: SocialNetworkResult? = null
)
