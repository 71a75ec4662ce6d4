/*
 * Pairs an attendee with their reported volume level.
 */
package app.meetings

import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeLevel

data class VolumeUpdate(
    val attendeeInfo: AttendeeInfo,
    val volumeLevel: VolumeLevel
)
