/*
 * Holds one transcription result for a channel, with its alternatives and optional
 * language-identification scores. Because arrays use reference equality by default, equals and
 * hashCode are overridden to compare them by content. This keeps equal results consistent in sets
 * and map keys.
 */
package app.meetings

data class TranscriptResult(
    val resultId: String,
    val channelId: String,
    val isPartial: Boolean,
    val startTimeMs: Long,
    val endTimeMs: Long,
    val alternatives: Array<TranscriptAlternative>,
    val languageCode: String?,
    val languageIdentification: Array<TranscriptLanguageWithScore>?
) {
    // Equality considers every field; arrays are compared by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null javaClass, so this check rejects both null and any object of a
        // different class.
        if (javaClass != other?.javaClass) return false

        other as TranscriptResult

        if (resultId != other.resultId) return false
        if (channelId != other.channelId) return false
        if (isPartial != other.isPartial) return false
        if (startTimeMs != other.startTimeMs) return false
        if (endTimeMs != other.endTimeMs) return false
        if (languageCode != other.languageCode) return false
        if (!alternatives.contentEquals(other.alternatives)) return false
        // Two null languageIdentification arrays count as equal, while one null and one non-null
        // array always differ.
        if (languageIdentification != null) {
            if (other.languageIdentification == null) return false
            if (!languageIdentification.contentEquals(other.languageIdentification)) return false
        } else if (other.languageIdentification != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resultId.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + isPartial.hashCode()
        result = 31 * result + startTimeMs.hashCode()
        result = 31 * result + endTimeMs.hashCode()
        // contentHashCode pairs with the contentEquals used in equals, so arrays with equal
        // elements give equal hashes.
        result = 31 * result + alternatives.contentHashCode()
        result = 31 * result + (languageCode?.hashCode() ?: 0)
        // languageIdentification contributes only when present
        if (languageIdentification != null) {
            result = 31 * result + languageIdentification.contentHashCode()
        }
        return result
    }
}
