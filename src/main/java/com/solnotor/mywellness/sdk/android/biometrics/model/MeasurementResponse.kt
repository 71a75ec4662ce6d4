package com.solnotor.mywellness.sdk.android.biometrics.model

/** A measurement the facility offers and the biometrics it records. */
data class MeasurementResponse(
    var id: String = "",
    var name: String = "",
    var smallPictureUrl: String = "",
    var source: MeasureCategoryResponse? = null,
    var biometrics: List<BiometricValue> = emptyList()
)
