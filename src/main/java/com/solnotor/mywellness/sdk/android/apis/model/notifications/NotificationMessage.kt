package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.Json

/**
 * The payload of a push notification: the ids the app follows it to (a challenge, a measurement).
 * Has no generated adapter; it is read by reflection (moshi-kotlin's KotlinJsonAdapterFactory).
 */
data class NotificationMessage(
    @Json(name = "challengeId") val challengeId: String? = null,
    @Json(name = "MeasurementDescriptorId") val measurementDescriptorId: String? = null,
    @Json(name = "BiometricDescriptorId") val biometricDescriptorId: String? = null,
    @Json(name = "MeasurementId") val measurementId: String? = null
)
