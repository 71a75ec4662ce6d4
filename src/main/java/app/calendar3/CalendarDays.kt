/*
 * Counts booked calendar events per day over a window of days around today. getCalendarDays sets
 * its LiveData to loading at once and hands the work to the disk executor. There,
 * populateCalendarDays walks each day from the start of the window, sums the booked counts over
 * every facility id and posts the full list as a success.
 */
package app.calendar3

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import calendar.CalendarDay
import app.prefs.DateUtils2
import app.resource.AppExecutors
import app.resource.Resource
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * The defaults cover 3 past days and 14 future days, and only Class events.
 */
fun CalendarEventRepository.getCalendarDays(facilityId: Array<String>, eventViewPastEventsInDays: Int = 3, eventViewFutureEventsInDays: Int = 14, eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class)): LiveData<Resource<List<CalendarDay>>> {
    val result = MutableLiveData<Resource<List<CalendarDay>>>()
    result.value = Resource.loading()
    // The work runs on the disk executor thread, which is why the result below is delivered with
    // postValue and not with value.
    AppExecutors.diskIO.execute {
        populateCalendarDays(eventViewPastEventsInDays, eventViewFutureEventsInDays, facilityId, result, this, eventTypes)
    }
    return result
}

private fun populateCalendarDays(eventViewPastEventsInDays: Int, eventViewFutureEventsInDays: Int, facilityId: Array<String>, result: MutableLiveData<Resource<List<CalendarDay>>>, repository: CalendarEventRepository, eventTypes: Array<CalendarEvent.EventType>) {
    val days: MutableList<CalendarDay> = ArrayList()
    // startDate
    val startDate = Calendar.getInstance()
    // with last x days(events)
    startDate.add(Calendar.DATE, -eventViewPastEventsInDays)
    val startDateTime = startDate.time
    val totalsDays = eventViewPastEventsInDays + eventViewFutureEventsInDays
    Log.i("getCalendarDays", "startDate: " + DateUtils2.formatDate(startDateTime) + ", totalsDays " + totalsDays)
    // The range is inclusive: with the defaults, 3 + 14 = 17 and i runs 0..17, giving 18 days from
    // three days ago to fourteen days ahead.
    for (i in 0..totalsDays) {
        // Each day starts from a fresh copy, so changing it cannot shift startDateTime for later
        // days.
        var date = startDateTime.clone() as Date
        DateUtils2.addDays(date, i)
        Log.d("getCalendarDays", DateUtils2.formatDate(date))
        // Counts add up as a Long over all facilities and are cut to Int for CalendarDay; an empty
        // facilityId array gives 0 for every day.
        var count = 0L
        for (it in facilityId) {
            count += repository.getBookedEventCount(it, DateUtils2.toDayIndex(date), eventTypes)
        }
        val day = CalendarDay(date, count.toInt())
        days.add(day)
    }

    // publish the event counts per day
    result.postValue(Resource.success(days))
}
