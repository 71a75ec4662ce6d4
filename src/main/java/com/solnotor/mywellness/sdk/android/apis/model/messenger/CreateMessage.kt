/*
 * Five mutable properties that CreateMessageJsonAdapter maps to JSON keys; each has a default, so
 * any key absent from JSON keeps it.
 */
package com.solnotor.mywellness.sdk.android.apis.model.messenger

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateMessage(
    @Json(name = "conversationId") var conversationId: String = "",
    @Json(name = "text") var text: String = "",
    @Json(name = "extData") var extData: Any = Any(),
    @Json(name = "dontCallService") var dontCallService: Boolean = true,
    @Json(name = "attachments") var attachments: MutableList<Attachment> = arrayListOf()
)
