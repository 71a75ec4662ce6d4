package com.solnotor.mywellness.sdk.android.biometrics.model

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes

/** One biometric value to save: the biometric descriptor id, the value and its unit. */
data class BiometricMeasurement(
    var id: String? = null,
    var value: Double? = null,
    var unit: MeasurementUnitTypes? = null
)
