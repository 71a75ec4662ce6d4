package com.solnotor.mywellness.sdk.android.biometrics.model

/** The measurements configured for the user's facility and their categories. */
data class MeasurementsResponse(
    var categories: List<MeasureCategoryResponse>? = null,
    var measurements: List<MeasurementResponse> = emptyList()
)
