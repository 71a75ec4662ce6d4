/*
 * Unrelated one-line helpers for strings, lists and millisecond timestamps.
 */
package app.extensions

import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Replaces every occurrence of f4v, not only a trailing extension.
 */
fun String.toMp4Url() = replace("f4v", "mp4")

/** The number in hexadecimal digits, such as 255 to "ff". */
fun Long.hexString(): String = java.lang.Long.toHexString(this)

fun <T> List<T>.firstOrNull() : T? {
    // Returns null for an empty list instead of throwing.
    return if (this.isEmpty()) null else this[0]
}

fun Long.isOlderThanWeek() : Boolean {
    val timeInMillis = this
    val today = Calendar.getInstance().timeInMillis
    // A timestamp exactly seven days old gives true; a future timestamp gives a negative gap and
    // false.
    return (today - timeInMillis) >= TimeUnit.DAYS.toMillis(7)
}
