/*
 * JSON model carrying a single required source string, mapped by UserDataCopyJsonAdapter.
 */
package com.solnotor.mywellness.sdk.android.apis.model.userdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDataCopy(
    @Json(name = "source")
    val source: String
)
