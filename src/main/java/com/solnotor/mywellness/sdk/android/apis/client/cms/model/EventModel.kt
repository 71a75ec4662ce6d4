/*
 * Describes an event read from JSON: its identity, text, streaming and video settings, scheduling
 * times, trainer and booking data, and equipment ids. Every scalar property is nullable and
 * defaults to null, so a missing key leaves that property unset. The four list properties default
 * to empty lists rather than null. Times such as liveFrom, plannedStart and plannedEnd are kept as
 * raw strings and are not parsed.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EventModel(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "channelId") val channelId: String? = null,
    @Json(name = "timezone") val timezone: String? = null,
    @Json(name = "image") val image: List<ImageItem> = emptyList(),
    @Json(name = "playlist") val playlist: String? = null,
    @Json(name = "video") val video: String? = null,
    @Json(name = "obscenity") val obscenity: Boolean? = null,
    @Json(name = "tags") val tags: List<String> = emptyList(),
    @Json(name = "isVisible") val isVisible: Boolean? = null,
    @Json(name = "automaticStreaming") val automaticStreaming: Boolean? = null,
    @Json(name = "physicalActivityId") val physicalActivityId: String? = null,
    @Json(name = "categoriesId") val categoriesId: List<String> = emptyList(),
    @Json(name = "statusStreaming") val statusStreaming: String? = null,
    @Json(name = "liveFrom") val liveFrom: String? = null,
    @Json(name = "isRecordedVideo") val isRecordedVideo: Boolean? = null,
    @Json(name = "language") val language: String? = null,
    @Json(name = "entityType") val entityType: String? = null,
    @Json(name = "raceId") val raceId: String? = null,
    @Json(name = "startTimestamp") val startTimestamp: String? = null,
    @Json(name = "plannedStart") val plannedStart: String? = null,
    @Json(name = "plannedEnd") val plannedEnd: String? = null,
    @Json(name = "trainerId") val trainerId: String? = null,
    @Json(name = "bookedCount") val bookedCount: Int? = null,
    @Json(name = "userBookingDetails") val userBookingDetails: UserBookingDetails? = null,
    @Json(name = "availableOnEquipments") val availableOnEquipments: List<Int> = emptyList(),
    @Json(name = "m3u8Authenticated") val m3u8Authenticated: String? = null,
)
