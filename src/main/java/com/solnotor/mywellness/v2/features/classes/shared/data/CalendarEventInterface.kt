package com.solnotor.mywellness.v2.features.classes.shared.data

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.resource.Resource
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

/**
 * What one kind of calendar event adds to the class screens: set-up, whether booking asks for a
 * confirmation, the entry pass (an image URL) and an optional extra fragment on the booking page.
 */
interface CalendarEventInterface {
    fun onCreate(context: Context)

    fun showConfirmButton(): Boolean

    fun getCalendarEventPass(event: CalendarEvent): LiveData<Resource<String>>

    fun getCalendarEventBookingContentFragment(event: CalendarEvent): Fragment?
}
