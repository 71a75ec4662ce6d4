/*
 * Loads calendar data from the network, the cache, or both, through one NetworkBoundResource
 * subclass per kind of data: a single event, events by facilities or filter, a user's day, a
 * chain's facilities, and a staff member. Each class fills in the same four steps: the call made
 * through repository.service(), the cached read and the write through repository.storage(), and
 * the staleness test on cached data. The refresh flag goes to the base class unchanged. The event
 * lists share one staleness rule in shouldFetchEvents, while the other classes each test expiry or
 * emptiness on their own.
 */
package app.calendar3

import app.calendar.mapping.buildCalendarEvent
import app.calendar.mapping.toCalendarEvent
import app.calendar.mapping.toCalendarEventTypes
import app.prefs.DateUtils2
import app.prefs.dateToInt
import app.resource.ApiResponse
import app.resource.NetworkBoundResource
import app.result.Result
import calendar.DayData
import calendar.DayTotals
import com.solnotor.mywellness.sdk.android.core.model.BookingItem
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventBooking
import com.solnotor.mywellness.sdk.android.core.model.EventItem
import com.solnotor.mywellness.sdk.android.core.model.Facility2
import com.solnotor.mywellness.sdk.android.core.model.StaffDetails
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import java.util.Date

/**
 * Same rule as CalendarEventsBoundResource: fetch when nothing is cached or the first cached
 * event's update window is closed, else only when no cached event has the NotParticipant status.
 */
private fun shouldFetchEvents(data: List<CalendarEvent>?): Boolean = when {
    data.isNullOrEmpty() -> true
    data[0].isUpdateWindowClosed() -> true
    // The order of the checks matters. A closed window on the first event forces a fetch even when
    // other events are NotParticipant. For example, if the first event's window is open and the
    // second event is NotParticipant, the result is false. If every event is a Participant, the
    // result is true.
    data.any { it.userStatus == CalendarEvent.UserStatus.NotParticipant } -> false
    else -> true
}

/** One occurrence (eventId on partitionDate), kept under its calendarId "eventId_partitionDate". */
class CalendarEventBoundResource(
    refresh: Boolean,
    private val repository: CalendarEventRepository,
    private val facilityId: String,
    private val eventId: String,
    private val partitionDate: Int,
    private val isService: Boolean
) : NetworkBoundResource<CalendarEvent, BookingItem>(refresh) {

    /**
     * Only this class exposes its result directly, as a Result taken from the base class's
     * asResult.
     */
    suspend fun load(): Result<CalendarEvent> = asResult()

    override suspend fun createCall(): ApiResponse<BookingItem> =
        repository.service().getCalendarEvent(eventId, partitionDate, isService)

    /**
     * The cache key joins the two ids with an underscore, so eventId "e1" with partitionDate 5
     * reads "e1_5".
     */
    override suspend fun loadFromDb(): CalendarEvent? =
        repository.storage().getCalendarEvent(eventId + "_" + partitionDate)

    override suspend fun saveCallResult(item: BookingItem) {
        // Nothing is stored when itemDetails is null or when buildCalendarEvent returns null. A
        // null hasPenaltiesOn counts as false.
        item.itemDetails?.buildCalendarEvent(facilityId, item.externalBookingId, item.hasPenaltiesOn ?: false)
            ?.let { repository.storage().addOrUpdateCalendarEvent(it) }
    }

    override suspend fun shouldFetch(data: CalendarEvent?): Boolean = data == null || data.isUpdateWindowClosed()
}

/** The events of several facilities between dateStart and dateEnd, limited to the given types. */
class CalendarEventsForFacilitiesBoundResource(
    refresh: Boolean,
    private val repository: CalendarEventRepository,
    private val facilityIds: Array<String>,
    private val dateStart: Date,
    private val dateEnd: Date,
    private val types: Array<CalendarEvent.EventType>
) : NetworkBoundResource<List<CalendarEvent>, List<Pair<String, List<EventItem>>>>(refresh) {

    /**
     * The call passes null where the types would go, so the type limit applies only on the cached
     * read below.
     */
    override suspend fun createCall(): ApiResponse<List<Pair<String, List<EventItem>>>> =
        repository.service().getCalendarEvents(facilityIds, dateStart, dateEnd, null)

    override suspend fun loadFromDb(): List<CalendarEvent>? =
        repository.storage().getCalendarEvents(facilityIds, dateStart, dateEnd, types)

    override suspend fun saveCallResult(item: List<Pair<String, List<EventItem>>>) {
        // Every event is tagged with the facility id of its pair. Events that buildCalendarEvent
        // rejects are dropped, and the rest are stored in a single call.
        repository.storage().setFetchedCalendarEvents(item.flatMap { (facilityId, events) ->
            events.mapNotNull { it.buildCalendarEvent(facilityId) }
        })
    }

    override suspend fun shouldFetch(data: List<CalendarEvent>?): Boolean = shouldFetchEvents(data)
}

/**
 * The user's day: the booked events of the day (or those on the waiting list), counted into
 * DayTotals (total, and completed among them).
 */
class DayScheduleBoundResource(
    refresh: Boolean,
    private val repository: CalendarEventRepository,
    private val date: Date,
    private val waitingListEvents: Boolean,
    private val types: Array<CalendarEvent.EventType>
) : NetworkBoundResource<DayTotals, List<CalendarEventBooking>>(refresh) {

    /**
     * The same dateToInt day key is used for the request here and for both cached reads in
     * loadFromDb.
     */
    override suspend fun createCall(): ApiResponse<List<CalendarEventBooking>> =
        repository.service().getEventsByType(date.dateToInt, null, waitingListEvents, types.toCalendarEventTypes())

    override suspend fun loadFromDb(): DayTotals? {
        val status = if (waitingListEvents) CalendarEvent.UserStatus.WaitingList else CalendarEvent.UserStatus.Participant
        // In waiting-list mode only WaitingList events count. Otherwise Participant and Completed
        // events are added together. For example, 2 participant and 1 completed give totalCount 3
        // and completedCount 1, while waiting-list mode always gives completedCount 0.
        val events = repository.storage().getCalendarEventsByUserStatus(date.dateToInt, status, types) +
            if (waitingListEvents) emptyList() else repository.storage().getCalendarEventsByUserStatus(date.dateToInt, CalendarEvent.UserStatus.Completed, types)
        return DayTotals().apply {
            this.date = date
            totalCount = events.size
            completedCount = events.count { it.userStatus == CalendarEvent.UserStatus.Completed }
        }
    }

    override suspend fun saveCallResult(item: List<CalendarEventBooking>) {
        repository.storage().setFetchedCalendarEvents(item.mapNotNull { it.toCalendarEvent() })
    }

    /**
     * A cached day with no events counts as missing, so an empty day is requested again.
     */
    override suspend fun shouldFetch(data: DayTotals?): Boolean = data == null || data.totalCount == 0
}

/** The events of the filter's facilities on the day of date that match its classes, trainers, rooms and times. */
class CalendarEventsByFilterBoundResource(
    refresh: Boolean,
    private val repository: CalendarEventRepository,
    private val filter: CalendarEventFilter,
    private val date: Date,
    private val types: Array<CalendarEvent.EventType>
) : NetworkBoundResource<List<CalendarEvent>, List<Pair<String, List<EventItem>>>>(refresh) {

    override suspend fun createCall(): ApiResponse<List<Pair<String, List<EventItem>>>> =
        repository.service().getCalendarEvents(filter.facilitiesId.toTypedArray(), DateUtils2.rangeStart(date), DateUtils2.rangeEnd(date), null)

    /**
     * An empty filter list places no limit on its field. Times are compared by whole hours through
     * integer division, so startMinutes 570 gives 570 / 60 = 9 and matches a time of 9.
     */
    override suspend fun loadFromDb(): List<CalendarEvent>? =
        repository.storage().getCalendarEvents(filter.facilitiesId.toTypedArray(), DateUtils2.rangeStart(date), DateUtils2.rangeEnd(date), types)
            .filter { event ->
                (filter.classes.isEmpty() || event.eventTypeId in filter.classes) &&
                    (filter.trainers.isEmpty() || event.staffId in filter.trainers) &&
                    (filter.rooms.isEmpty() || event.room in filter.rooms) &&
                    (filter.times.isEmpty() || filter.times.any { event.startMinutes / 60 == it })
            }

    override suspend fun saveCallResult(item: List<Pair<String, List<EventItem>>>) {
        // Unlike the facilities-and-dates resource, events are stored per facility together with
        // the date and types, through addOrUpdateCalendarEvents rather than
        // setFetchedCalendarEvents.
        item.forEach { (facilityId, events) ->
            repository.storage().addOrUpdateCalendarEvents(facilityId, date, events.mapNotNull { it.buildCalendarEvent(facilityId) }, types)
        }
    }

    override suspend fun shouldFetch(data: List<CalendarEvent>?): Boolean = shouldFetchEvents(data)
}

/** The facilities of a chain, kept as the calendar's facility records (DayData). */
class ChainFacilitiesBoundResource(
    refresh: Boolean,
    private val repository: CalendarEventRepository,
    private val chainId: String,
    private val types: Array<CalendarEvent.EventType>
) : NetworkBoundResource<List<DayData>, List<Facility2>>(refresh) {

    override suspend fun createCall(): ApiResponse<List<Facility2>> = repository.service().getChain(chainId)

    override suspend fun loadFromDb(): List<DayData>? = repository.storage().getFacilitiesByChain(chainId)

    override suspend fun saveCallResult(item: List<Facility2>) {
        repository.storage().addOrUpdateFacilities(item.map { facility ->
            // the facility record's columns: id, name, url, chainFacilityId, address, city, ...
            DayData().apply {
                // Missing text fields become empty strings, so the facility record never holds
                // null text.
                topText = facility.id ?: ""
                bottomText = facility.name ?: ""
                iconUrl = facility.url ?: ""
                // A missing chainFacilityId falls back to the requested chainId instead of an
                // empty string.
                colorHex = facility.chainFacilityId ?: chainId
                description = facility.address ?: ""
                statusText = facility.city ?: ""
                // The expiry stamp is the save time, which the isExpired test in shouldFetch
                // reads.
                expiresAt = Date()
            }
        }, types)
    }

    /**
     * A single expired record is enough to refetch the whole chain.
     */
    override suspend fun shouldFetch(data: List<DayData>?): Boolean = data.isNullOrEmpty() || data.any { it.isExpired }
}

/** A staff member, kept as the calendar's staff record (DayTotals: id in title). */
class CalendarEventStaffBoundResource(
    refresh: Boolean,
    private val repository: CalendarEventRepository,
    private val staffId: String
) : NetworkBoundResource<DayTotals, StaffDetails>(refresh) {

    override suspend fun createCall(): ApiResponse<StaffDetails> = repository.service().getStaff(staffId)

    override suspend fun loadFromDb(): DayTotals? = repository.storage().getStaff(staffId)

    override suspend fun saveCallResult(item: StaffDetails) {
        // Only staffId, in title, and the save time, in date, are written. None of the
        // StaffDetails fields are copied into the record.
        repository.storage().saveStaff(DayTotals().apply {
            title = staffId
            date = Date()
        })
    }

    /**
     * Missing or expired staff records are fetched again.
     */
    override suspend fun shouldFetch(data: DayTotals?): Boolean = data == null || data.isExpired
}
