package com.solnotor.mywellness.sdk.android.apis.model.other

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
    val field: String?,
    val type: String?,
    val details: String?,
    val errorMessage: String?
) {
    /** What the callers show: the server's error message. */
    val message: String?
        get() = errorMessage
}
