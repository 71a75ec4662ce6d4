package com.solnotor.mywellness.sdk.android.biometrics.model

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.common.model.Resource

/** A biometric a measurement holds: what it is, how it is measured and its ideal range. */
open class BiometricValue {
    var id: String = ""
    var name: String = ""
    var pictureUrl: String? = null
    var type: BiometricTypes? = null
    var categoryType: BiometricCategoryTypes? = null
    var measureInfo: MeasureInfo = MeasureInfo()
    var idealRange: IdealRange = IdealRange()
    var unit: UnitOfMeasure = UnitOfMeasure()

    /** Unit, bounds and step of a biometric's values; finiteSetValues when only some values are allowed. */
    data class MeasureInfo(
        var unitOfMeasure: MeasurementUnitTypes = MeasurementUnitTypes._Undefined,
        var unitOfMeasureString: String = "",
        var min: Double = 0.0,
        var max: Double = 0.0,
        var inc: Double = 0.0,
        var finiteSetValues: List<Resource>? = null
    )

    /** The range a value should fall in; either bound may be missing. */
    data class IdealRange(
        var minValue: Double? = null,
        var maxValue: Double? = null
    )

    /** The unit the server reports the value in. */
    data class UnitOfMeasure(
        var unitType: MeasurementUnitTypes = MeasurementUnitTypes._Undefined
    )
}
