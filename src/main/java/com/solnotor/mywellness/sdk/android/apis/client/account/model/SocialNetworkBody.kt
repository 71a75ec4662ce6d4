/*
 * Declares SocialNetworkBody as seventeen nullable properties, each mapped to the JSON key given
 * in its @Json name. Moshi code generation builds the adapter from this declaration. The enum-like
 * and nested types are handled by whatever adapters Moshi resolves for them.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter defaults to null, so an object missing any of these keys still decodes, and
 * callers can set by name only the fields they need.
 */
@JsonClass(generateAdapter = true)
data class SocialNetworkBody(
  @Json(name = "unionId") val unionId: String? = null,
  @Json(name = "firstName") val firstName: String? = null,
  @Json(name = "lastName") val lastName: String? = null,
  @Json(name = "userName") val userName: String? = null,
  @Json(name = "nickName") val nickName: String? = null,
  @Json(name = "gender") val gender: Gender? = null,
  @Json(name = "email") val email: String? = null,
  @Json(name = "code") val code: String? = null,
  @Json(name = "oneTimeToken") val oneTimeToken: String? = null,
  @Json(name = "country") val country: String? = null,
  @Json(name = "socialNetworkType") val socialNetworkType: SocialNetworkType? = null,
  @Json(name = "dateOfBirth") val dateOfBirth: Int? = null,
  @Json(name = "acceptMarketingTermCondition") val acceptMarketingTermCondition: Boolean? = null,
  @Json(name = "acceptPolicyTermCondition") val acceptPolicyTermCondition: Boolean? = null,
  @Json(name = "weight") val weight: Double? = null,
  @Json(name = "height") val height: Double? = null,
  @Json(name = "measurementSystemTypes") val measurementSystemTypes: MeasurementSystemTypes? = null
)
