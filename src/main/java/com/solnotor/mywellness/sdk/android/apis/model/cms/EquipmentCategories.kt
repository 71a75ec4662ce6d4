/*
 * Describes the shape of an equipment-category response for Moshi: a status code and an optional
 * data block holding a list of equipment, each with texts, images in several resolutions, a video,
 * numeric codes and tags. Every property has a default, so a missing key yields null or an empty
 * list instead of a failure.
 */
package com.solnotor.mywellness.sdk.android.apis.model.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EquipmentCategories(
    @Json(name = "statusCode")
    val statusCode: Int = 0,
    @Json(name = "data")
    val data: Data? = null
) {
    @JsonClass(generateAdapter = true)
    class Data(
        @Json(name = "equipments")
        val equipments: List<Equipment> = emptyList()
    ) {
        @JsonClass(generateAdapter = true)
        class Equipment(
            @Json(name = "id")
            val id: String? = null,
            @Json(name = "name")
            val name: String? = null,
            @Json(name = "subtitle")
            val subtitle: String? = null,
            @Json(name = "description")
            val description: String? = null,
            @Json(name = "images")
            val images: List<Image> = emptyList(),
            @Json(name = "video")
            val video: Video? = null,
            @Json(name = "equipmentCodes")
            val equipmentCodes: List<Int> = emptyList(),
            @Json(name = "tag")
            val tag: List<String> = emptyList()
        ) {
            /**
             * Declares no properties, so an instance holds no data from the JSON video object.
             */
            @JsonClass(generateAdapter = true)
            class Video

            @JsonClass(generateAdapter = true)
            class Image(
                @Json(name = "format")
                val format: String? = null,
                @Json(name = "baseUrl")
                val baseUrl: String? = null,
                @Json(name = "resolutions")
                val resolutions: List<Resolution> = emptyList()
            ) {
                @JsonClass(generateAdapter = true)
                class Resolution(
                    @Json(name = "resolution")
                    val resolution: String? = null,
                    @Json(name = "fullUrl")
                    val fullUrl: String? = null
                )
            }
        }
    }
}
