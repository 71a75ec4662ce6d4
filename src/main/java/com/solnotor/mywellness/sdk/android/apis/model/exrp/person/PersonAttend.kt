package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Information of lesson attend by user
 */
@JsonClass(generateAdapter = true)
data class PersonAttend(
    /**
     * ID of center where took place lesson
     */
    @Json(name = "center")
    val centerId: String? = null,
    /**
     * Name of room where took place lesson
     */
    @Json(name = "roomResource")
    val room: String? = null,
    /**
     * Start date lesson
     */
    @Json(name = "date")
    val date: Date? = null,
    /**
     * Type attend
     */
    @Json(name = "type")
    val type: String? = null
)
