package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Social network response data class
 */
@JsonClass(generateAdapter = true)
public data class SocialNetworkResponse(
    @Json(name = "oneTimeToken")
    public val oneTimeToken: String? = null,

    @Json(name = "nickName")
    public val nickName: String? = null,

    @Json(name = "country")
    public val country: String? = null,

    /**
     * Gender of the person
     */
    @Json(name = "gender")
    public val gender: Gender? = null,

    @Json(name = "firstName")
    public val firstName: String? = null,

    @Json(name = "lastName")
    public val lastName: String? = null,

    @Json(name = "dateOfBirth")
    public val dateOfBirth: Int? = null,

    @Json(name = "unionId")
    public val unionId: String? = null,

    @Json(name = "token")
    public val token: String? = null,

    @Json(name = "result")
    public val result: SocialNetworkResult? = null,

    @Json(name = "userId")
    public val userId: String? = null
)
