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
     * A measure with no lastUpdate is always expired. Otherwise it is expired once lastUpdate lies
     * before the current time.
     */
    fun isExpired(): Boolean {
        return lastUpdate?.let {
            DateUtils2.add(lastUpdate!!, field = Calendar.DATE, plus = 1)
            it.before(Calendar.getInstance().time)
        } ?: run {
            true
        }
    }
}
