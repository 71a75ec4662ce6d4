/*
 * Moshi body with two optional strings, ott and phoneNumber.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestOtpBody(
    val ott: String? = null,
    val phoneNumber: String? = null
)
