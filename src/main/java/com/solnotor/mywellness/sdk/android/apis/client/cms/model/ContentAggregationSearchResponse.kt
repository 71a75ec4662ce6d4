package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Top level object of search result with referral to data object nested into the data field.  */
@JsonClass(generateAdapter = true)
data class ContentAggregationSearchResponse(
    @Json(name = "data") val data: ContentUrls? = null
)
