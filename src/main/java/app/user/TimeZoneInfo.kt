package app.user

/**
 * Data class holding information about a time zone.
 */
data class TimeZoneInfo(
        val timeZoneId: Int,
        val name: String,
        val windowsId: String?,
        val baseUtcOffset: Int?
) {
    /**
     * Prints as TimeZone(...) rather than TimeZoneInfo(...).
     */
    override fun toString(): String =
            "TimeZone(timeZoneId=$timeZoneId, name=$name, windowsId=$windowsId, baseUtcOffset=$baseUtcOffset)"
}
