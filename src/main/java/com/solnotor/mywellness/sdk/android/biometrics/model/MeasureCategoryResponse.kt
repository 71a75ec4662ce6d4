package com.solnotor.mywellness.sdk.android.biometrics.model

/** A biometric category; id holds the BiometricCategoryTypes name. */
data class MeasureCategoryResponse(
    var id: String = "",
    var name: String = "",
    var pictureUrl: String = ""
)
