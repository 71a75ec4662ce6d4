package app.meetings

/**
 * Anything the live transcription reports: a status change or a result.
 */
interface TranscriptEvent
