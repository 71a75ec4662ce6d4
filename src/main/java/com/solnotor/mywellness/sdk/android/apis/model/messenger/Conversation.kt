/*
 * Holds a messenger conversation as Moshi reads it. Every property has a default, so any key may
 * be missing, and the nullable ones also accept JSON null. users starts as an empty list and
 * extData as an empty LinkedHashMap.
 */
package com.solnotor.mywellness.sdk.android.apis.model.messenger

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import messenger.model.User

/**
 * Code generation is requested, so Moshi pairs this class with a generated adapter instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class Conversation(
    @Json(name = "id") val id: String = "",
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "pictureUrl") val pictureUrl: String? = null,
    @Json(name = "author") val author: User? = null,
    @Json(name = "users") val users: List<User> = arrayListOf(),
    @Json(name = "lastMessage") val lastMessage: Message? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "extData") val extData: Map<String, Any?>? = LinkedHashMap(),
    @Json(name = "unreadMessageCount") val unreadMessageCount: Int = 0,
    @Json(name = "facilityId") val facilityId: String = ""
)
