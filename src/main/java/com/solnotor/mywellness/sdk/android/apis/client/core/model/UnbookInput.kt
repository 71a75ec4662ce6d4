package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Input for unbooking a class. */
@JsonClass(generateAdapter = true)
data class UnbookInput(
    /** Class id of the booking which has to be canceled */
    @Json(name = "classId")
    val classId: String = "",
    /** User id */
    @Json(name = "userId")
    val userId: String = "",
    /** Partition date of the booking */
    @Json(name = "partitionDate")
    val partitionDate: Int = 0
)
