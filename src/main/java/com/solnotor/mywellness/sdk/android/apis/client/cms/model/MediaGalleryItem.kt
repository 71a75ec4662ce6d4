/*
 * Moshi model pairing an optional content type with a URL.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaGalleryItem(
    val contentType: String? = null,
    val url: String? = null
)
