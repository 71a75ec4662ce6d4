package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayProductGroup(
    val key: String? = null,
    val name: String? = null
) {
    /** The group's id, which the server sends as "key". */
    val id: String?
        get() = key
}
