/*
 * Facility holds one facility's details as mutable properties, each with a default, and derives a
 * single flag from its extended settings map.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * exerpProvider is computed once, at construction, by an exact, case-sensitive comparison of the
 * "mwc_class_integration_provider" entry with "Exerp". A missing entry gives null and so false.
 * Assigning a new extendedSettings map later does not change the flag.
 */
@JsonClass(generateAdapter = true)
data class Facility(
  /*Id of the facility*/
  @Json(name = "id")
  var id: String? = null,
  /*Related chain Id*/
  @Json(name = "chainId")
  var chainId: String? = null,
  /*Facility Type*/
  @Json(name = "facilityType")
  var facilityType: String? = null,

  @Json(name = "name")
  var name: String? = null,

  @Json(name = "distanceInKm")
  var distanceInKm: Int = 0,

  @Json(name = "email")
  var email: String? = null,

  @Json(name = "iso2CountryName")
  var iso2CountryName: String? = null,

  @Json(name = "latitude")
  var latitude: Double = 0.0,

  @Json(name = "longitude")
  var longitude: Double = 0.0,

  @Json(name = "website")
  var website: String? = null,

  @Json(name = "city")
  var city: String? = null,

  @Json(name = "address")
  var address: String? = null,

  @Json(name = "zipCode")
  var zipCode: String? = null,

  @Json(name = "isDemo")
  var isDemo: Boolean = false,

  @Json(name = "logo")
  var logo: String? = null,
  @Json(name = "stateProvince")
  var stateProvince: String? = null,
  @Json(name = "doNotJoinUsers")
  var doNotJoinUsers: Boolean = false,
  @Json(name = "isTgAppMigrated")
  var isTgAppMigrated: Boolean = false,
  // map key->value of extended settings
  @Json(name = "extendedSettings")
  var extendedSettings: Map<String,String> = mapOf()
) {
  // true for Exerp providers
  val exerpProvider: Boolean = extendedSettings["mwc_class_integration_provider"] == "Exerp"
}
