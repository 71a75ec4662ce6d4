/*
 * Holds the fields for a new conversation (title, description, picture URL, users, a forceCreation
 * flag, facility, channel, search keywords and string extra data), which Moshi maps to JSON.
 */
package com.solnotor.mywellness.sdk.android.apis.model.messenger

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so callers and JSON may omit any of them; users, facilityId,
 * channel, searchKeywords and extData are var, so they can be reassigned after construction.
 */
@JsonClass(generateAdapter = true)
class NewConversation(
    @Json(name = "title")
    val title: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "pictureUrl")
    val pictureUrl: String? = null,

    @Json(name = "users")
    var users: List<String> = mutableListOf(),

    @Json(name = "forceCreation")
    val forceCreation: Boolean = false,

    @Json(name = "facilityId")
    var facilityId: String = "",

    @Json(name = "channel")
    var channel: String = "",

    @Json(name = "searchKeywords")
    var searchKeywords: List<String>? = mutableListOf(),

    @Json(name = "extData")
    var extData: Map<String, String>? = mutableMapOf()
)
