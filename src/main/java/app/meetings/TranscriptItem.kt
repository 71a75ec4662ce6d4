/*
 * Holds one transcribed item with its timing, speaker, text, filter match, and optional confidence
 * and stability.
 */
package app.meetings

import com.amazonaws.services.chime.sdk.meetings.audiovideo.TranscriptItemType

data class TranscriptItem(
    val type: TranscriptItemType,
    val startTimeMs: Long,
    val endTimeMs: Long,
    val attendee: AttendeeInfo,
    val content: String,
    val vocabularyFilterMatch: Boolean,
    val confidence: Double?,
    val stable: Boolean?
)
