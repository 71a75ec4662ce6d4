/*
 * Wraps a single required, non-null list of tag strings.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentBoxBody(
@Json(name = "tags") val tags: List<String>
)
