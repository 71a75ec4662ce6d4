package com.solnotor.mywellness.sdk.android.apis.client.cms.model.contentaggregator

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ImageItem

/**
 * Class representing the abstract data class in content item.
 *
 * @property images optional parameter of image in list of [ImageItem]
 * @property image optional parameter of image URL
 * @property video optional parameter of video URL
 * @property description optional parameter of description of abstract data
 */
@JsonClass(generateAdapter = true)
data class Abstract(
    @Json(name = "images")
    public val images: List<ImageItem>?,
    @Json(name = "image")
    public val image: String?,
    @Json(name = "video")
    public val video: String?,
    @Json(name = "description")
    public val description: String?
)
