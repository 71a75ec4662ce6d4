// Stand-in for the Amazon Chime SDK's VolumeLevel (the SDK is not served by Maven Central):
// the volume an attendee is heard at, as the meeting reports it.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

enum class VolumeLevel {
    Muted,
    NotSpeaking,
    Low,
    Medium,
    High
}
