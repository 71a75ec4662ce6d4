package app.util2

import android.content.Context
import android.text.format.DateFormat
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.sdk.android.common.model.MeasureSource
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Formats dates, durations, numbers and measures for display, in the device's locale.
 */
object DateFormatter {

    private const val KM_PER_MILE = 1.609344

    @JvmStatic
    fun now(): Date = Date()

    /** Whole days from [from] to [to]; negative when [to] is earlier. */
    @JvmStatic
    fun daysBetween(from: Date, to: Date): Long = TimeUnit.MILLISECONDS.toDays(to.time - from.time)

    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** The date in the device's medium date format, e.g. "Mar 5, 2024". */
    @JvmStatic
    fun format(context: Context?, date: Date): String =
        if (context != null) DateFormat.getMediumDateFormat(context).format(date)
        else java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault()).format(date)

    /** The date in the device's long date format, e.g. "March 5, 2024". */
    @JvmStatic
    fun formatLongDate(context: Context, date: Date): String = DateFormat.getLongDateFormat(context).format(date)

    /** Rounds half up to [decimals] places: round(2.345, 2) is 2.35. */
    @JvmStatic
    fun round(value: Double, decimals: Int): Double =
        BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()

    /** [value] with exactly [decimals] decimal places and no grouping, e.g. 12.5 with 2 gives "12.50". */
    @JvmStatic
    fun formatNumber(value: Double?, decimals: Int?): String {
        val digits = decimals ?: 0
        return NumberFormat.getInstance(Locale.getDefault()).apply {
            isGroupingUsed = false
            minimumFractionDigits = digits
            maximumFractionDigits = digits
            roundingMode = RoundingMode.HALF_UP
        }.format(value ?: 0.0)
    }

    /** [value] with at most [decimals] decimal places, trailing zeros dropped: 12.50 gives "12.5". */
    @JvmStatic
    @JvmOverloads
    fun formatDecimal(value: Double, decimals: Int = 2): String =
        NumberFormat.getInstance(Locale.getDefault()).apply {
            isGroupingUsed = false
            minimumFractionDigits = 0
            maximumFractionDigits = decimals
            roundingMode = RoundingMode.HALF_UP
        }.format(value)

    /**
     * A duration in milliseconds as two-digit fields separated by ':', at least [fields] of
     * hours, minutes and seconds: 125000 with 2 gives "02:05", 3725000 with 2 gives "01:02:05".
     */
    @JvmStatic
    fun formatDuration(millis: Long, fields: Int): String {
        val totalSeconds = Math.abs(millis) / 1000
        val parts = listOf(totalSeconds / 3600, totalSeconds / 60 % 60, totalSeconds % 60)
        val needed = if (parts[0] > 0) 3 else if (parts[1] > 0) 2 else 1
        val shown = parts.takeLast(maxOf(needed, fields.coerceIn(1, 3)))
        val text = shown.joinToString(":") { String.format(Locale.US, "%02d", it) }
        return if (millis < 0) "-$text" else text
    }

    /**
     * A physical property's value for display. A pace is given in minutes per km (its caller passes
     * MinKm) and shown per km, or per mile in the imperial system ("m:ss"). Other properties show
     * the value with one decimal.
     */
    @JvmStatic
    fun formatPhysicalPropertyValue(
        context: Context,
        property: PhysicalPropertyTypes,
        value: Double,
        unit: MeasurementUnitTypes,
        system: MeasurementSystemTypes?
    ): String {
        if (property == PhysicalPropertyTypes.Pace) {
            if (value <= 0.0) return "--:--"
            val minutesPerUnit = if (system == MeasurementSystemTypes.Metric || system == null) value else value * KM_PER_MILE
            val secondsPerUnit = Math.round(minutesPerUnit * 60)
            return formatDuration(secondsPerUnit * 1000, 2).trimStart('0').let { if (it.startsWith(":")) "0$it" else it }
        }
        return formatDecimal(value, 1)
    }

    /** The name shown for a physical property. */
    @JvmStatic
    fun getPropertyName(context: Context, property: PhysicalPropertyTypes?): String = property?.toString() ?: ""

    /**
     * A measure's text: its formatted value when the server sent one, else its value with its
     * decimals, followed by [suffix] when given.
     */
    @JvmStatic
    fun formatMeasure(context: Context, measure: MeasureSource, suffix: String?): String {
        val value = measure.formattedValue?.takeIf { it.isNotEmpty() } ?: formatNumber(measure.value, measure.decimals)
        return value + (suffix ?: "")
    }
}
