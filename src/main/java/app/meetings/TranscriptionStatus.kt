/*
 * Transcription status event carrying its time, region, configuration and message, delivered as a
 * TranscriptEvent.
 */
package app.meetings

import com.amazonaws.services.chime.sdk.meetings.audiovideo.TranscriptionStatusType

data class TranscriptionStatus(
    val type: TranscriptionStatusType,
    val eventTimeMs: Long,
    val transcriptionRegion: String,
    val transcriptionConfiguration: String,
    val message: String
) : TranscriptEvent
