/*
 * Generic JSON envelope: an optional payload of type T, an optional token and an optional error
 * list, each null when its key is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.model.other.Error

@JsonClass(generateAdapter = true)
data class BaseResponse<T>(
    @Json(name = "data")
    val data: T?,
    @Json(name = "token")
    val token: String?,
    @Json(name = "errors")
    val errors: List<Error>?
)
