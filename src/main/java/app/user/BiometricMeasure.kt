package app.user

import app.prefs.DateUtils2
import java.util.Calendar
import java.util.Date

data class BiometricMeasure(
    val userMeasurementId: String,
    val measureDescriptorId: String,
    val measuredOn: Date,
    val storedValue: Double,
    val value: Double,
    val displayValue: String,
    val unitOfMeasure: String,
    val biometricDescriptorId: String,
    val name: String,
    val type: String,
    val category: String,
    val subCategory: String,
    val calculated: Boolean,
    val lastUpdate: Date?
) {
    /**
     * A measure with no lastUpdate is always expired. Otherwise it is expired once lastUpdate plus one
     * day lies before the current time.
     */
    fun isExpired(): Boolean {
        return lastUpdate?.let {
            val d = Date(it.time)
            DateUtils2.add(d, field = Calendar.DATE, plus = 1)
            d.before(Calendar.getInstance().time)
        } ?: run {
            true
        }
    }
}
