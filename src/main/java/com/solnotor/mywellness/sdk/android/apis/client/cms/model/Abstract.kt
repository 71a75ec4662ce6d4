/*
 * Moshi data model whose four fields, image, images, description and video, are all optional and
 * default to null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Abstract(
    @Json(name = "image") val image: String? = null,
    @Json(name = "images") val images: List<ImageItem>? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "video") val video: String? = null
)
