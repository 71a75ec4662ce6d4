/*
 * CountryInfo is an immutable record of six nullable country settings with no defaults, so every
 * one must be given at construction.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryInfo(
  @Json(name = "id")
  val id: Int?,
  @Json(name = "measurementSystem")
  val measurementSystem: String?,
  @Json(name = "policyStatementURL")
  val policyStatementURL: String?,
  @Json(name = "sfdcCountryId")
  val sfdcCountryId: String?,
  @Json(name = "twoLetterISOCountryName")
  val twoLetterISOCountryName: String?,
  @Json(name = "twoLetterISOMainLanguageName")
  val twoLetterISOMainLanguageName: String?
)
