/*
 * Holds a password-check response decoded by Moshi through a generated adapter; each field reads
 * the JSON key of the same name and stays null when that key is absent.
 */
package com.solnotor.mywellness.sdk.android.login.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidatePasswordModel(
    @Json(name = "isValid")
    val isValid: Boolean? = null,

    @Json(name = "message")
    val message: String? = null,

    @Json(name = "shortMessage")
    val shortMessage: String? = null,

    @Json(name = "strength")
    val strength: String? = null
)
