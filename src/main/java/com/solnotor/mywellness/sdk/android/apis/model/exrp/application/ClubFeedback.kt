/*
 * Holds a club id, topic and text for feedback, each an optional string that stays null when its
 * JSON key is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.application

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClubFeedback(

    @Json(name = "clubExternalId")
    val clubExternalId : String? = null,

    @Json(name = "topic")
    val topic : String? = null,

    @Json(name = "text")
    val text : String? = null,

)
