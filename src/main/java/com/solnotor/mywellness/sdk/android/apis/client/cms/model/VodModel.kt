/*
 * Moshi model of a video entry: its text, scheduling, files, languages and usage figures, as the
 * JSON gives them. Dates and timestamps such as date, startTimestamp and liveFrom stay raw strings
 * and are not parsed here. images and videoFiles hold the nested ImageItem and VideoFile models.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonClass

/**
 * Scalars default to null when their key is absent. Lists and subTitle default to empty, so
 * callers can iterate them without null checks, but an explicit JSON null for those non-null
 * fields makes the generated adapter fail.
 */
@JsonClass(generateAdapter = true)
data class VodModel(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val channelId: String? = null,
    val images: List<ImageItem> = emptyList(),
    val categoriesId: List<String> = emptyList(),
    val tag: List<String> = emptyList(),
    val physicalActivity: String? = null,
    val date: String? = null,
    val timezone: String? = null,
    val playlist: String? = null,
    val video: String? = null,
    val trainerId: String? = null,
    val obscenity: Boolean? = null,
    val duration: Int? = null,
    val isVisible: Boolean? = null,
    val originalEventId: String? = null,
    val startTimestamp: String? = null,
    val onAirEndTimestamp: String? = null,
    val totalUsages: Int? = null,
    val totalUsers: Int? = null,
    val avgRating: Float? = null,
    val ratedBy: Int? = null,
    val liveFrom: String? = null,
    val language: String? = null,
    val supportedLanguages: List<String> = emptyList(),
    val entityType: String? = null,
    val videoFiles: List<VideoFile> = emptyList(),
    val availableOnEquipments: List<Int> = emptyList(),
    val subTitle: Map<String, String> = emptyMap(),
    val timeLineId: String? = null,
    val positionInSession: Int? = null,
    val includedInSession: String? = null,
    val isNew: Boolean? = null
)
