/*
 * Holds one recorded value of a biometric on a date, with its unit, server id, display text and
 * edit permissions. Two constructors adapt SDK points and trend items and copy the descriptor's
 * unit and unit label. When the descriptor is an imperial height, they reparse the display text
 * through parseHeight, which replaces value and fills height. Ordering converts this value to the
 * other's unit before comparing; equality covers descriptor, date, value, unit, id and display
 * text.
 */
package app.biometric

import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricPoint
import com.solnotor.mywellness.sdk.android.biometrics.model.MeasureValueItem
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import app.util2.UnitConverter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BiometricMeasure(
        val descriptor: BiometricDescriptor,
        val date: Date,
        var value: Double,
        var unit: MeasurementUnitTypes,
        var id: String = "",
        var displayValue: String = ""
) : Comparable<BiometricMeasure> {

    /**
     * When point.date is null, the date is parsed from dateString as day/month/year in the default
     * locale; parse throws ParseException on text that does not match.
     */
    constructor(point: BiometricPoint, descriptor: BiometricDescriptor) : this(
            descriptor,
            point.date ?: SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(point.dateString)!!,
            point.value.toDouble(),
            descriptor.unit,
            point.userMeasurementId,
            point.displayValue

    ) {
        canDelete = point.canDelete
        canModify = point.canModify
        unitString = descriptor.unitString
        // parseHeight replaces the value that the primary constructor stored from point.value, and
        // it leaves that value alone if parsing fails.
        if (descriptor.isImperialHeight) parseHeight(point.displayValue)
    }

    /**
     * Trend items carry no id or edit flags, so id stays empty and canModify and canDelete stay
     * false.
     */
    constructor(trendItem: MeasureValueItem, descriptor: BiometricDescriptor) : this(
            descriptor,
            trendItem.measuredOn,
            trendItem.value.toDouble(),
            descriptor.unit,
            displayValue = trendItem.displayValue
    ) {
        unitString = descriptor.unitString
        if (descriptor.isImperialHeight) parseHeight(trendItem.displayValue)
    }

    var height: AmericanHeight? = null

    var canModify = false
    var canDelete = false

    var unitString: String = ""

    /**
     * UnitConverter.convert is given this unit, the other unit and this value, and its result is
     * compared with other.value as stored.
     */
    override fun compareTo(other: BiometricMeasure): Int {
        val value1 = UnitConverter.convert(unit, other.unit, value)
        return value1.compareTo(other.value)
    }

    /**
     * Reads feet from the first space-separated token and inches from the third; for example, "5
     * ft 10 in" gives 5 and 10. A non-numeric token returns early and leaves value and height
     * unchanged. Fewer than three tokens throws IndexOutOfBoundsException.
     */
    fun parseHeight(displayValue: String){
        val splitData = displayValue.split(" ")
        val feet: Double = splitData[0].toDoubleOrNull() ?: return
        val inches: Double = splitData[2].toDoubleOrNull() ?: return

        val height = AmericanHeight(feet, inches)
        // Adds the inches, converted to feet, to the feet count, so value holds the whole height
        // in feet.
        val inHeight = height.feet + UnitConverter.convert(
                MeasurementUnitTypes.Inches,
                MeasurementUnitTypes.Feet,
                height.inches
        )
        value = inHeight
        this.height = height
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiometricMeasure) return false

        other as BiometricMeasure

        if (descriptor != other.descriptor) return false
        if (date != other.date) return false
        // Double compareTo treats NaN as equal to NaN and tells 0.0 from -0.0, which matches the
        // Double hashCode used below.
        if (value.compareTo(other.value) != 0) return false
        if (unit != other.unit) return false
        if (id != other.id) return false
        if (displayValue != other.displayValue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = descriptor.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + displayValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "BiometricMeasure(id='$id', value=$value, date=$date)"
    }

    /**
     * The feet and inches parsed from the display text, kept apart from the combined value.
     */
    data class AmericanHeight(val feet: Double, val inches: Double)
}
