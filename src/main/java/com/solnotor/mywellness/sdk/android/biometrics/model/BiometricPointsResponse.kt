package com.solnotor.mywellness.sdk.android.biometrics.model

/** The saved measures of one biometric, with the biometric they belong to. */
data class BiometricPointsResponse(
    var biometricDescriptor: BiometricValue = BiometricValue(),
    var points: List<BiometricPoint> = emptyList()
)
