package com.solnotor.mywellness.sdk.android.apis.client.cms.model.contentaggregator

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ImageItem

/**
 * Object that stores all the informations of a given content aggregator.
 *
 * @property id optional parameter of the id of the Content Aggregator
 * @property contentType optionsl parameter of the content type name
 * @property label optional parameter of the label
 * @property tags optional list parameter of the tags related to the content aggregator.
 * @property entities optional list parameter of all the entities related to the
 *                    content aggregator.
 * @property suggestionId optional parameter of the suggestion id
 * @property image optional parameter of the image URL
 * @property images optional parameter of list of images
 *
 * @constructor Creates the data class.
 */
@JsonClass(generateAdapter = true)
data class ContentAggregatorDetailData<T>(
    @Json(name = "id") val id: String?,
    @Json(name = "aggregatorContentType") val contentType: String?,
    @Json(name = "label") val label: String?,
    @Json(name = "tags") val tags: List<String>?,
    @Json(name = "contentAggregationsEntities") val entities: List<T>?,
    @Json(name = "suggestionId") val suggestionId: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "imageResolutions") val images: List<ImageItem>?
)
