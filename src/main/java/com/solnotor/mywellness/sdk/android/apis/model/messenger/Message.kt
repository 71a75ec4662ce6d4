/*
 * Holds one message with its id, text, send time, author, extra data, readBy strings, attachments
 * and type, and Moshi maps it to and from JSON.
 */
package com.solnotor.mywellness.sdk.android.apis.model.messenger

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import messenger.model.User

/**
 * Every property has a default, so any key may be missing from the JSON; only sentOn, author and
 * extData may hold null.
 */
@JsonClass(generateAdapter = true)
data class Message(
    @Json(name = "id")
    val id: String = "",

    @Json(name = "text")
    val text: String = "",

    @Json(name = "sentOn")
    val sentOn: Date? = null,

    @Json(name = "author")
    val author: User? = null,

    @Json(name = "extData")
    val extData: Map<String, Any>? = mutableMapOf(),

    @Json(name = "readBy")
    val readBy: List<String> = mutableListOf(),

    @Json(name = "attachments")
    val attachments: List<Attachment> = mutableListOf(),

    @Json(name = "type")
    val type : String = ""
)
