/*
 * Moshi JSON model for a workout constraint; every property is nullable and defaults to null, and
 * discreteRange holds a nested DiscreteRange object.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Constraints(
  @Json(name = "isOptional")
  val isOptional: Boolean? = null,
  @Json(name = "physicalProperty")
  val physicalProperty: String? = null,
  @Json(name = "constraintType")
  val constraintType: String? = null,
  @Json(name = "additionalWeight")
  val additionalWeight: Boolean? = null,
  @Json(name = "discreteRange")
  val discreteRange: DiscreteRange? = null,
)
