package features.classes

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.calendar3.CalendarEventRepository
import calendar.DayTotals
import app.mapping.CalendarEventService
import app.resource.Resource
import app.support.VersionInfo
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.database.FiltersDatabase
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import kotlinx.coroutines.Dispatchers

/**
 * The classes' screens (timetable filters, a class to rate): reads and writes go through
 * CalendarEventRepository and the saved filters of FiltersDatabase, built on first use from the
 * context passed in.
 */
class CalendarEventViewModel : ViewModel() {
    private var calendarRepository: CalendarEventRepository? = null

    override fun onCleared() {
        calendarRepository = null
    }

    /** The repository, built on first use; the timetable books, unbooks and checks in through it. */
    fun getCalendarRepository(context: Context): CalendarEventRepository {
        return calendarRepository ?: synchronized(this) {
            CalendarEventRepository(
                CalendarEventStorage(context),
                CalendarEventService(context.applicationContext, VersionInfo)
            ).also { calendarRepository = it }
        }
    }

    /**
     * The timetable's filters: first the facility's own one (id = facilityId, named myClubName, not
     * editable: every class of the facility), then the user's saved filters.
     */
    fun getEventFilters(context: Context, facilityId: String, myClubName: String): LiveData<Resource<List<CalendarEventFilter>>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val myClub = CalendarEventFilter().apply {
                id = facilityId
                name = myClubName
                isEditable = false
                facilitiesId = listOf(facilityId)
            }
            val saved = FiltersDatabase.getDatabase(context.applicationContext).getFiltersDao()!!.getFilters()
            emit(Resource.success(listOf(myClub) + saved.filter { it.id != facilityId }))
        }
    }

    fun getEvent(context: Context, facilityId: String, eventId: String, partitionDate: Int, forceFetch: Boolean): LiveData<Resource<CalendarEvent>> =
        getCalendarRepository(context).getCalendarEvent(facilityId, eventId, partitionDate, forceFetch = forceFetch)

    /** The instructor's card (picture, name) for a class. */
    fun getStaffProfile(context: Context, staffId: String): LiveData<Resource<DayTotals>> =
        getCalendarRepository(context).getStaffInfo(staffId)

    /** Marks the class as done, which records it as a performed activity; gives the refreshed event. */
    fun getEventPayment(context: Context, event: CalendarEvent): LiveData<Resource<CalendarEventRepository.Outcome>> =
        getCalendarRepository(context).markAsDone(event)

    /** Saves the class vote and the second (instructor) vote with the comment; gives whether the user attended. */
    fun voteOnEvent(context: Context, eventId: String, partitionDate: Int, ratingClass: Int, ratingSecond: Int, comment: String): LiveData<Resource<Boolean>> =
        getCalendarRepository(context).saveRating(eventId, partitionDate, ratingSecond, ratingClass, comment)
}
