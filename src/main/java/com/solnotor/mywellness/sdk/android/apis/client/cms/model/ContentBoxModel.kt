/*
 * Carries one content entry decoded from JSON, with every property keyed by the name in its Json
 * annotation.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Strings default to null and lists to empty lists when a key is absent.
 */
@JsonClass(generateAdapter = true)
data class ContentBoxModel(

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "channelId")
    val channelId: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "subTitle")
    val subTitle: String? = null,

    @Json(name = "image")
    val image: List<ImageItem> = emptyList(),

    @Json(name = "video")
    val video: String? = null,

    @Json(name = "tags")
    val tags: List<String> = emptyList(),

    @Json(name = "aggregators")
    val aggregators: List<AggregatorModel> = emptyList()
)
