/*
 * Holds one category record decoded by Moshi, with each property bound to the JSON key in its
 * @Json annotation; missing scalar keys default to null and missing lists default to empty lists.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryModel(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "image") val image: List<ImageItem> = emptyList(),
    @Json(name = "photo") val photo: List<ImageItem> = emptyList(),
    @Json(name = "channelId") val channelId: String? = null,
    @Json(name = "orderIndex") val orderIndex: Int? = null,
    @Json(name = "categoriesId") val categoriesId: List<String> = emptyList(),
    @Json(name = "isMacro") val isMacro: Boolean? = null
) {
    /**
     * Empty, but lets callers declare extension functions on CategoryModel.Companion.
     */
    companion object
}
