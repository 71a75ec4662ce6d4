package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param ownerUserId Equipment owner unique id
 */
@JsonClass(generateAdapter = true)
data class AddEquipmentResponse(
    /**
     * Equipment owner unique id
     */
    @Json(name = "ownerUserId") val ownerUserId: String? = null,

    @Json(name = "serials") val serials: List<String> = emptyList(),

    @Json(name = "familyUserIds") val familyUserIds: List<String> = emptyList()
)
