package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A model class to represent the response of a facility user detail request. The response contains
 * informations about the facility user such as name, gender, email, etc.
 */
@JsonClass(generateAdapter = true)
data class FacilityUserDetailResponse(
    @Json(name = "email")
    val email: String?,
    @Json(name = "facilityId")
    val facilityId: String?,
    @Json(name = "firstName")
    val firstName: String?,
    @Json(name = "gender")
    val gender: String?,
    @Json(name = "groups")
    val groups: List<Int>?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "lastName")
    val lastName: String?,
    @Json(name = "nickname")
    val nickname: String?,
    @Json(name = "pictureUrl")
    val pictureUrl: String?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "thumbPictureUrlHttps")
    val thumbPictureUrlHttps: String?,
    @Json(name = "userId")
    val userId: String?
)
