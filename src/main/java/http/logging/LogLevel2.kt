/*
 * Defines a closed set of six singleton levels that no code outside this class can extend.
 */
package http.logging

sealed class LogLevel2 private constructor() {
    companion object {
        /**
         * Lists every level, but CombinedLevel sits fifth here rather than first as declared.
         */
        val values: List<LogLevel2> = listOf(
                NoneLevel, BasicLevel, HeadersLevel, BodyLevel, CombinedLevel, DetailedLevel
        )
    }

    object CombinedLevel : LogLevel2()

    object NoneLevel : LogLevel2()

    object BasicLevel : LogLevel2()

    object BodyLevel : LogLevel2()

    object HeadersLevel : LogLevel2()

    object DetailedLevel : LogLevel2()
}
