package com.solnotor.mywellness.sdk.android.apis.model.exrp.application

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * User Information Summary
 *
 * User summary information.
 * @param firstName User First Name.
 * @param lastName User Last Name.
 * @param email User email.
 * @param countryId User country Id.
 * @param gender User gender.
 * @param weight User weight.
 * @param promoCode User promo code.
 * @param phoneNumber User phone number.
 * @param clubExternalId User club external ID.
 * @param userId User Id
 * @param dateOfBirth User date of birth.
 * @param languageId User language Id.
 * @param claims User Privacy Claims.
 * @param source data source
 * @param sourceUserId source user id
 *
 */
@JsonClass(generateAdapter = true)
data class UserInfo (

    @Json(name = "firstName")
    val firstName: String? = null,

    @Json(name = "lastName")
    val lastName: String? = null,

    @Json(name = "email")
    val email: String? = null,

    @Json(name = "countryId")
    val countryId: String? = null,

    @Json(name = "gender")
    val gender: String? = null,

    @Json(name = "weight")
    val weight: Double? = null,

    @Json(name = "promoCode")
    val promoCode: String? = null,

    @Json(name = "phoneNumber")
    val phoneNumber: String? = null,

    @Json(name = "clubExternalId")
    val clubExternalId: String? = null,

    @Json(name = "userId")
    val userId: String? = null,

    @Json(name = "dateOfBirth")
    val dateOfBirth: String? = null,

    @Json(name = "languageId")
    val languageId: String? = null,

    @Json(name = "claims")
    val claims: UserClaims? = null,

    @Json(name = "source")
    val source: String? = null,

    @Json(name = "sourceUserId")
    val sourceUserId: String? = null

)
