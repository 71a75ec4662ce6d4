/*
 * Error body with an optional numeric status code and three optional text fields, all nullable so
 * any key may be missing.
 */
package com.solnotor.mywellness.sdk.android.apis.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse (
    @Json(name = "statusCode")
    val statusCode : Int?,

    @Json(name = "error")
    val error : String?,

    @Json(name = "message")
    val message : String?,

    @Json(name = "errorType")
    val errorType : String?
)
