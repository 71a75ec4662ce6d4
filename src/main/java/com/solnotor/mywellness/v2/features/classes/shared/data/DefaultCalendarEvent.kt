/*
 * Supplies the default calendar-event behaviour: no setup on create, a confirm button always
 * shown, a pass string delivered asynchronously through LiveData, and no booking content fragment.
 */
package com.solnotor.mywellness.v2.features.classes.shared.data

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resource.AppExecutors
import app.resource.Resource
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

class DefaultCalendarEvent : CalendarEventInterface {
    override fun onCreate(context: Context) {

    }

    override fun showConfirmButton(): Boolean {
        return true
    }

    override fun getCalendarEventPass(event: CalendarEvent): LiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>()
        // Observers first see loading; the success value arrives later from the network executor,
        // which posts it because that thread cannot set LiveData values directly.
        result.value = Resource.loading()
        // The pass is a QR code image URL built from the event's calendar id
        AppExecutors.networkIO.execute {  result.postValue(     Resource.success(
            "http://chart.googleapis.com/chart?chs=300x300&cht=qr&chl=" + event.calendarId
        )) }
        return result
    }

    /**
     * Returning null means this implementation adds no booking content.
     */
    override fun getCalendarEventBookingContentFragment(event: CalendarEvent): Fragment? {
        return null
    }
}
