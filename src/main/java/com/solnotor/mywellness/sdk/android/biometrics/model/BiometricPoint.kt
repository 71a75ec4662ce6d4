package com.solnotor.mywellness.sdk.android.biometrics.model

import java.util.Date

/** One saved measure of a biometric; dateString (dd/MM/yyyy) stands in when date is missing. */
data class BiometricPoint(
    var userMeasurementId: String = "",
    var date: Date? = null,
    var dateString: String = "",
    var value: Double = 0.0,
    var displayValue: String = "",
    var canModify: Boolean = false,
    var canDelete: Boolean = false
)
