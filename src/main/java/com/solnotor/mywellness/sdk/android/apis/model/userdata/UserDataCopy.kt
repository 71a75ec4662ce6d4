package com.solnotor.mywellness.sdk.android.apis.model.userdata

import bd.Json
import bd.JsonClass

/**
 * source has no default, so every JSON body must contain it.
 */
@JsonClass(generateAdapter = true)
data class UserDataCopy(
    @Json(name = "source")
    val source: String
)
