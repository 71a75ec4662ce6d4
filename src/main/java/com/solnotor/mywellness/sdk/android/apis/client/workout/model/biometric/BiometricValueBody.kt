/*
 * Wraps an optional list of BiometricType values under biometricTypes, null when the key is
 * absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.biometric

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BiometricValueBody(
    /** List of biometric types */
    @Json(name = "biometricTypes")
    val biometricTypes: List<BiometricType>?=null,
)
