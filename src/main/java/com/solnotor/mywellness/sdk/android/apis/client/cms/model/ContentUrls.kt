/*
 * Wraps a list of content aggregation URL strings, which is empty when the JSON key is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentUrls(

    @Json(name = "contentAggregationsUrl")
    val contentAggregationsUrl: List<String> = emptyList()
)
