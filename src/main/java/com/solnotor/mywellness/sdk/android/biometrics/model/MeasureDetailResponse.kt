package com.solnotor.mywellness.sdk.android.biometrics.model

/** A saved measurement with the biometrics it holds. */
data class MeasureDetailResponse(
    var biometrics: List<BiometricValue>? = null,
    var measureDescriptorId: String = ""
)
