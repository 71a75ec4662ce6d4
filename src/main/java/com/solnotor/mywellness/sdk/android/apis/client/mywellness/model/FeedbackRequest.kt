/*
 * Defines the body of a feedback submission as an immutable value with sixteen nullable
 * properties, each mapped onto a JSON key of the same name and read and written by
 * FeedbackRequestJsonAdapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.mywellness.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * type and issueType default to an empty string while every other property defaults to null, so a
 * request built or parsed without those keys carries empty strings for them rather than null.
 */
@JsonClass(generateAdapter = true)
data class FeedbackRequest(
    @Json(name = "type") val type: String? = "",
    @Json(name = "issueType") val issueType: String? = "",
    @Json(name = "name") val name: String? = null,
    @Json(name = "inputName") val inputName: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "inputEmail") val inputEmail: String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "phoneNumber") val phoneNumber: String? = null,
    @Json(name = "equipmentCode") val equipmentCode: Int? = null,
    @Json(name = "equipmentModel") val equipmentModel: String? = null,
    @Json(name = "equipmentSerial") val equipmentSerial: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "deviceBrand") val deviceBrand: String? = null,
    @Json(name = "deviceOs") val deviceOs: String? = null,
    @Json(name = "deviceModel") val deviceModel: String? = null,
    @Json(name = "deviceOsVersion") val deviceOsVersion: String? = null,
)
