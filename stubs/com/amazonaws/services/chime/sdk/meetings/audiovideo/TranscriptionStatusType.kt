// Stand-in for the Amazon Chime SDK's TranscriptionStatusType (the SDK is not served by Maven
// Central): the life-cycle steps of a meeting's live transcription.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

enum class TranscriptionStatusType {
    Started,
    Interrupted,
    Resumed,
    Stopped,
    Failed
}
