// Stand-in for the Amazon Chime SDK's TranscriptItemType (the SDK is not served by Maven Central):
// whether a transcript item is a spoken word or punctuation.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

enum class TranscriptItemType {
    Pronunciation,
    Punctuation
}
