/*
 * JSON model holding the list of UserDataRequest entries under the requests key.
 */
package com.solnotor.mywellness.sdk.android.apis.model.userdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDataCopyStatus(
    @Json(name = "requests")
    val requests: List<UserDataRequest>
)
