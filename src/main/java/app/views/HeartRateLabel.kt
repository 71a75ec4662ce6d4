/*
 * Formats a heart rate as a truncated integer plus label, e.g. 185.7 and "bpm" give "185 bpm";
 * null gives an empty string.
 */
package app.views

fun formatMaxHeartRate(maxHr: Float?, bpmLabel: String?): String {
    return formatBpmLabel(maxHr, bpmLabel)
}

private fun formatBpmLabel(bpm: Float?, bpmLabel: String?): String {
    return bpm?.let {
        "${it.toInt()} $bpmLabel"
    } ?: ""
}
