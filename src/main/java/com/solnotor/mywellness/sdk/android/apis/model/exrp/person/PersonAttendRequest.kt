package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request of attends of user
 */
@JsonClass(generateAdapter = true)
data class PersonAttendRequest(
    /**
     * Start date
     */
    @Json(name = "fromDate")
    val from: Int? = null,
    /**
     * End date
     */
    @Json(name = "toDate")
    val to: Int? = null,
    /**
     * Type of attend
     */
    @Json(name = "attendType")
    val type: String? = "CHECKIN"
)
