/*
 * Moshi model of a timeline: lists of speed, grade and level values plus blocks. Each block holds
 * steps, and each step holds property and value settings, all as strings. Every field is nullable
 * with no default, so a missing key parses as null. Some Kotlin names differ from the JSON keys:
 * chanelId reads channelId, title reads label, and time reads relativeTime.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.timeline

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimelineModel(
    val id: String?,
    val name: String?,
    @Json(name = "channelId") val chanelId: String?,
    val speed: List<String>?,
    val grade: List<String>?,
    val level: List<String>?,
    val userLevel: List<String>?,
    val blocks: List<TimelineModel.Block>?
) {
    @JsonClass(generateAdapter = true)
    data class Block(
        @Json(name = "label") val title: String?,
        val type: String?,
        val startTime: Int?,
        val endTime: Int?,
        val steps: List<TimelineModel.Block.Step>?
    ) {
        @JsonClass(generateAdapter = true)
        data class Step(
            @Json(name = "relativeTime") val time: Int?,
            val settings: List<TimelineModel.Block.Step.Setting>?
        ) {
            @JsonClass(generateAdapter = true)
            data class Setting(
                val property: String?,
                val value: String?
            )
        }
    }
}
