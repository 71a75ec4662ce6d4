/*
 * Reports whether a bookmark for a video was removed; both fields are nullable and default to
 * null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VodBookmarkRemovedModel(
    @Json(name = "vodId")
    val vodId: String? = null,
    @Json(name = "removed")
    val removed: Boolean? = null,
)
