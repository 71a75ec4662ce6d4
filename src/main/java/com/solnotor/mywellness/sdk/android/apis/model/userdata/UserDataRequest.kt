/*
 * JSON model for a single request: a source string that defaults to empty, plus optional startedAt
 * and endedAt dates that are null when absent.
 */
package com.solnotor.mywellness.sdk.android.apis.model.userdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class UserDataRequest(
    @Json(name = "source")
    val source: String = "",

    @Json(name = "startedAt")
    val startedAt: Date? = null,

    @Json(name = "endedAt")
    val endedAt: Date? = null
)
