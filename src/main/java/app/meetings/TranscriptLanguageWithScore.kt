/*
 * Pairs a language code with the score given to it.
 */
package app.meetings

data class TranscriptLanguageWithScore(
    val languageCode: String,
    val score: Double
)
