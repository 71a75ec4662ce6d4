/*
 * Holds an event record read from JSON, with text fields, image items, lists of tags and category
 * ids, a participation flag, schedule strings, a booking count and booking details.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The three lists default to empty rather than null, so a missing key yields an empty list; every
 * other property is null when absent.
 */
@JsonClass(generateAdapter = true)
data class SearchEventModel(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "channelId")
    val channelId: String? = null,
    @Json(name = "timezone")
    val timezone: String? = null,
    @Json(name = "image")
    val image: List<ImageItem> = emptyList(),
    @Json(name = "trainerUserId")
    val trainerUserId: String? = null,
    @Json(name = "tags")
    val tags: List<String> = emptyList(),
    @Json(name = "categoryIds")
    val categoryIds: List<String> = emptyList(),
    @Json(name = "isParticipant")
    val isParticipant: Boolean? = null,
    @Json(name = "liveFrom")
    val liveFrom: String? = null,
    @Json(name = "plannedStart")
    val plannedStart: String? = null,
    @Json(name = "plannedEnd")
    val plannedEnd: String? = null,
    @Json(name = "bookedCount")
    val bookedCount: Int? = null,
    @Json(name = "userBookingDetails")
    val userBookingDetails: UserBookingDetails? = null
)
