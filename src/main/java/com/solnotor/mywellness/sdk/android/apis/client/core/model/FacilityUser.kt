package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Facility user's information.
 *
 * @property id The unique id of the member of the facility
 * @property userId The unique id of the user who has access to facility
 * @property facilityId The facility id
 * @property email The email of the user
 * @property nickname The nickname of the user
 * @property firstName The first name of the user
 * @property lastName The last name of the user
 * @property gender The gender of the user
 * @property pictureUrl The url of the user profile's picture
 * @property thumbPictureUrlHttps The small version of the user profile’s picture in https
 * @property status The status of the member of the facility
 * @property levelOfInterest The level of interest of the member of the facility
 */
@JsonClass(generateAdapter = true)
data class FacilityUser(
    @Json(name = "id")
    val id: String,
    @Json(name = "userId")
    val userId: String,
    @Json(name = "facilityId")
    val facilityId: String,
    @Json(name = "email")
    val email: String?,
    @Json(name = "nickname")
    val nickname: String,
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "gender")
    val gender: String,
    @Json(name = "pictureUrl")
    val pictureUrl: String?,
    @Json(name = "thumbPictureUrlHttps")
    val thumbPictureUrlHttps: String?,
    @Json(name = "status")
    val status: String,
    @Json(name = "levelOfInterest")
    val levelOfInterest: String?
)
