package com.solnotor.mywellness.sdk.android.apis.client.workout.model.biometric

import bd.Json
import bd.JsonClass

/**
 * The list defaults to null, so an object without biometricTypes still parses.
 */
@JsonClass(generateAdapter = true)
data class BiometricValueBody(
    /** List of biometric types */
    @Json(name = "biometricTypes")
    val biometricTypes: List<BiometricType>?=null,
)
