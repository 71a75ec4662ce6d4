package app.meetings

/**
 * One candidate reading of a transcript result: its items and the text they make.
 */
data class TranscriptAlternative(
    val items: Array<TranscriptItem>,
    val transcript: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TranscriptAlternative
        return items.contentEquals(other.items) && transcript == other.transcript
    }

    override fun hashCode(): Int = 31 * items.contentHashCode() + transcript.hashCode()
}
