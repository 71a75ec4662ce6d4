/*
 * Callback interface that receives an array of attendee info objects.
 */
package attendees

import app.meetings.AttendeeInfo

interface AttendeeListener {
    fun onAttendeesReceived(attendeeInfo: Array<AttendeeInfo>)
}
