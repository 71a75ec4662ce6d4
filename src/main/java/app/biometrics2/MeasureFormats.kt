/*
 * Builds locale-aware number formats for measure values, one with up to two optional decimals and
 * one with exactly one.
 */
package app.biometrics2

import java.text.NumberFormat
import java.util.Locale

public fun createFlexibleNumberFormat(): NumberFormat {
    return NumberFormat.getInstance(Locale.getDefault()).apply {
        minimumFractionDigits = 0
        minimumIntegerDigits = 1
        maximumFractionDigits = 2
    }
}

/**
 * 70 formats as "70.0" and 72.46 as "72.5".
 */
public fun createOneDecimalFormat(): NumberFormat {
    return NumberFormat.getInstance(Locale.getDefault()).apply {
        minimumFractionDigits = 1
        minimumIntegerDigits = 1
        maximumFractionDigits = 1
    }
}
