/*
 * JSON model with required accountId and email strings and an optional forceAssign flag that is
 * false when the key is absent; SynchronizeFacilityUserJsonAdapter reads and writes it.
 */
package com.solnotor.mywellness.sdk.android.apis.model.thirdparties

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SynchronizeFacilityUser(
    @Json(name = "accountId")
    var accountId: String,

    @Json(name = "email")
    var email: String,

    @Json(name = "forceAssign")
    var forceAssign: Boolean = false
)
