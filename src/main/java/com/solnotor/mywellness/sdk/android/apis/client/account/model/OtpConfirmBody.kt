package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * OtpConfirmBody represents the body of an OTP confirmation request.
 */
@JsonClass(generateAdapter = true)
data class OtpConfirmBody(

    /** otp send to the end user */
    @Json(name = "otp") val otp: String? = null,

    /** one-time token */
    @Json(name = "oneTimeToken") val oneTimeToken: String? = null,

    /** social network type **/
    @Json(name = "socialNetworkType") val socialNetworkType: SocialNetworkType? = null
)
