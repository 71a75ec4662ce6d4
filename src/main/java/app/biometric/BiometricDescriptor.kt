/*
 * Describes one biometric: its identity, unit, category, allowed and ideal ranges, and the
 * measures loaded for it. Two secondary constructors map SDK models onto the primary constructor,
 * find the category whose type matches in the supplied list, and then copy the unit label.
 * idealRange and currentValue derive display values from the stored fields. Equality uses only id,
 * name, unit and category, while DescriptorDiffCallback matches list items by id for RecyclerView
 * updates.
 */
package app.biometric

import androidx.recyclerview.widget.DiffUtil
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricSource
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricValue
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.common.model.Resource

class BiometricDescriptor(
        var id: String = "",
        var name: String = "",
        var unit: MeasurementUnitTypes = MeasurementUnitTypes._Undefined,
        var category: BiometricCategory? = null,
        var increment: Double = 0.0,
        pictureUrl: String = "",

        var rangeMin: Double = 0.0,
        var rangeMax: Double = 0.0,
        var idealRangeMin: Double? = null,
        var idealRangeMax: Double? = null,

        @Transient
        var finiteSetValues: List<Resource>? = null,
        @Transient
        var measures: List<BiometricMeasure> = emptyList(),
        @Transient
        var trendMeasures: List<BiometricMeasure> = emptyList()
) {
    /**
     * Missing fields fall back to "" or 0.0. Missing ideal bounds stay null, so idealRange is null
     * and currentValue falls back to the full range midpoint.
     */
    constructor(biometric: BiometricValue, categories: List<BiometricCategory>? = null) :  this(
            biometric.id ?: "",
            biometric.name ?: "",
            biometric.measureInfo.unitOfMeasure ?: MeasurementUnitTypes._Undefined,
            categories?.find { it.type == biometric.categoryType },
            biometric.measureInfo.inc ?: 0.0,
            biometric.pictureUrl ?: "",

            biometric.measureInfo.min ?: 0.0,
            biometric.measureInfo.max ?: 0.0,
            biometric.idealRange.minValue,
            biometric.idealRange.maxValue,

            biometric.measureInfo.finiteSetValues
    ){
        // unitString is not a constructor parameter, so it is set here; this body runs after the
        // property initializers and replaces the empty default.
        unitString = biometric.measureInfo.unitOfMeasureString
    }

    /**
     * Unlike the BiometricValue constructor, this one has no null fallbacks and categories is
     * required; a type absent from categories leaves category null.
     */
    constructor(measure: BiometricSource, categories: List<BiometricCategory>) : this(
            measure.biometricDescriptorId,
            measure.name,
            measure.measureInfo.unitOfMeasure,
            categories.find { it.type == measure.categoryType },
            measure.measureInfo.inc.toDouble(),
            measure.smallPictureUrl,

            measure.measureInfo.min.toDouble(),
            measure.measureInfo.max.toDouble(),
            measure.idealRange.minValue,
            measure.idealRange.maxValue,

            measure.measureInfo.finiteSetValues
    ){
        unitString = measure.measureInfo.unitOfMeasureString
    }

    /**
     * Replaces the small image path segment with the app one; a URL without "/small/" is kept
     * unchanged.
     */
    var pictureUrl: String = pictureUrl.replace("/small/","/mwapp/")

    var unitString: String = ""

    // Height biometric recorded in feet or inches
    val isImperialHeight: Boolean
        get() = id == "4360af9c-70a4-4084-9d95-3e311be87ece" && (unit == MeasurementUnitTypes.Feet || unit == MeasurementUnitTypes.Inches)

    /**
     * Null unless both ideal bounds are set and differ. For example, 18.5 and 25 give 18.5..25,
     * while 20 and 20 give null. The bounds are not reordered.
     */
    val idealRange: ClosedRange<Double>?
        get() {
            val minVal = idealRangeMin ?: return null
            val maxVal = idealRangeMax ?: return null
            if(maxVal != minVal) return IdealRange(
                minVal,
                maxVal
            )
            return null
        }

    /**
     * Takes the first trend measure's value, else the first measure's value, else the ideal
     * midpoint, else the full range midpoint. With no measures, ideal bounds 18.5 and 25 give
     * 21.75; with no ideal bounds, a range of 0 to 200 gives 100. Equal ideal bounds still count
     * here, unlike in idealRange.
     */
    val currentValue: Double
        get() {
            trendMeasures.firstOrNull()?.let { return it.value }
            measures.firstOrNull()?.let { return it.value }
            val idealMax = idealRangeMax
            val idealMin = idealRangeMin
            return if(idealMax != null && idealMin != null) (idealMax + idealMin) / 2 else (rangeMax + rangeMin) / 2
        }

    /**
     * Ranges, increment, picture and loaded measures are ignored, so descriptors that differ only
     * in measures are equal; hashCode mixes the same four fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison, so an instance of a subclass never equals a BiometricDescriptor.
        if (javaClass != other?.javaClass) return false

        other as BiometricDescriptor

        if (id != other.id) return false
        if (name != other.name) return false
        if (unit != other.unit) return false
        if (category != other.category) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + (category?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BiometricDescriptor(id='$id', name='$name')"
    }

    /**
     * Supplies only the two bounds, so contains and isEmpty come from the ClosedRange defaults.
     */
    internal class IdealRange(override val start: Double, override val endInclusive: Double) :
            ClosedRange<Double>

    /**
     * The constructor takes the new list first and the old list second.
     */
    class DescriptorDiffCallback(private val newList: List<BiometricDescriptor>, private val oldList: List<BiometricDescriptor>) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Contents count as the same whenever ids match, so DiffUtil reports inserts, removals and
         * moves but never a change for an item with the same id.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }
    }


}
