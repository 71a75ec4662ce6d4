/*
 * Holds one biometric record read from JSON; every property is a nullable String or Boolean
 * defaulting to null, so any missing key yields null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.biometric

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BiometricResponse(
    @Json(name = "createdOn")
    val createdOn: String?=null,
    @Json(name = "userMeasurementId")
    val userMeasurementId: String?=null,
    @Json(name = "biometricDescriptorId")
    val biometricDescriptorId: String?=null,
    /** Biometric value */
    @Json(name = "value")
    val value: String?=null,
    /** If the value is a default one or not */
    @Json(name = "isDefaultValue")
    val isDefaultValue: Boolean?=null,
)
