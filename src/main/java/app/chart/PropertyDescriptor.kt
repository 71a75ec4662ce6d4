/*
 * Labels one value column of the chart points with a physical property and its measurement unit.
 * The unit is private, so callers can read only the property, but equals and hashCode use both.
 * Two descriptors with the same property in different units are therefore distinct.
 */
package app.chart

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes

class PropertyDescriptor(

    val physicalProperty: PhysicalPropertyTypes,

    private val measurementUnit: MeasurementUnitTypes
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PropertyDescriptor) return false
        return physicalProperty == o.physicalProperty && measurementUnit == o.measurementUnit
    }

    override fun hashCode(): Int {
        var result = physicalProperty.hashCode()
        result = 31 * result + measurementUnit.hashCode()
        return result
    }

    override fun toString(): String {
        return ("PropertyDescriptor("
                + "physicalPropertyTypes=" + physicalProperty
                + ", measurementSystemTypes=" + measurementUnit
                + ")")
    }
}
