package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Validate password body
 */
@JsonClass(generateAdapter = true)
public data class ValidatePasswordBody(
    @Json(name = "password")
    public val password: String
)
