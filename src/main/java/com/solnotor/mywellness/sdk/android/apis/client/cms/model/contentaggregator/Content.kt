package com.solnotor.mywellness.sdk.android.apis.client.cms.model.contentaggregator

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Class representing the content data class in content item.
 *
 * @property id optional parameter which specifies the content id
 * @property channelId optional parameter which specifies the channel id
 * @property title optional parameter which specifies the title
 * @property subtitle optional parameter which specifies the subtitle
 * @property author optional parameter which specifies the author
 * @property abstract optional parameter of abstract data in [Abstract]
 */
@JsonClass(generateAdapter = true)
data class Content(
    @Json(name = "id")
    public val id: String?,
    @Json(name = "channelId")
    public val channelId: String?,
    @Json(name = "title")
    public val title: String?,
    @Json(name = "subtitle")
    public val subtitle: String?,
    @Json(name = "author")
    public val author: String?,
    @Json(name = "abstract")
    public var `abstract`: Abstract?
)
