package com.solnotor.mywellness.sdk.android.biometrics.model

/** The user's last biometric values and, per biometric id, its recent trend values. */
data class LastBiometricsResponse(
    var sources: List<BiometricSource> = emptyList(),
    var valueGroups: List<ValueGroup> = emptyList()
) {
    /** The trend values of the biometric with this id. */
    data class ValueGroup(
        var id: String = "",
        var values: List<MeasureValueItem> = emptyList()
    )
}
