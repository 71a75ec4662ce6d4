package devicedata

import app.ble.gatt.TorviToData
import java.util.Date

/**
 * A date and time read from the machine, with its 1/256-second fractions; the flags tell which
 * parts the packet carried.
 */
data class DateTimeData(
    val date: Date,
    val fractions256: Int,
    val hasDate: Boolean,
    val hasTime: Boolean,
    val hasFractions: Boolean,
) : TorviToData
