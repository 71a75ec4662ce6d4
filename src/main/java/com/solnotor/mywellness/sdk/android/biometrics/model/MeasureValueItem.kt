package com.solnotor.mywellness.sdk.android.biometrics.model

import java.util.Date

/** One value of a biometric's trend. */
data class MeasureValueItem(
    var measuredOn: Date = Date(0),
    var value: Double = 0.0,
    var displayValue: String = ""
)
