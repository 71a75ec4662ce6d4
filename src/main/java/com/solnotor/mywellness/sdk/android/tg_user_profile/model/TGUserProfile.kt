package com.solnotor.mywellness.sdk.android.tg_user_profile.model

import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes

/** The user profile kept on the device: measurement system, height, weight and picture. */
data class TGUserProfile(
    var measurementSystem: MeasurementSystemTypes? = null,
    var height: Measure? = null,
    var weight: Measure? = null,
    var picture: String? = null
) {
    /** A value with its unit, such as 70 Inches or 68 Kg. */
    data class Measure(
        var value: Double? = null,
        var unit: MeasurementUnitTypes? = null
    )
}
