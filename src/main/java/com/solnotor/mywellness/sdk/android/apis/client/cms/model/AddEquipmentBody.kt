package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param serialNumber Machine serialNumber
 * @param ownerUserId Equipment owner unique id
 */
@JsonClass(generateAdapter = true)
data class AddEquipmentBody(
    /**
     * Machine serialNumber
     */
    @Json(name = "serialNumber") val serialNumber: String? = null,

    /**
     * Equipment owner unique id
     */
    @Json(name = "ownerUserId") val ownerUserId: String? = null
)
