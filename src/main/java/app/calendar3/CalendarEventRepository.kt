/*
 * Serves calendar events, bookings and related data to the UI, mostly as LiveData of Resource and
 * in a few places as a suspend Result. Calls built on liveData run on the IO dispatcher, and those
 * written out here emit a loading value first, except getMyTasks. The state-changing steps shown
 * here (mark done, unmark, unbook, leave the waiting list) call the service first. After a success
 * they refetch the item details, rebuild the event, write it to storage and emit an Outcome with
 * the refreshed event. If the refetch fails, they use the event passed in instead. Cached lists
 * and single events go through bound resource classes that receive this repository and a
 * forceFetch flag.
 */
package app.calendar3

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.calendar.mapping.buildCalendarEvent
import app.calendar.mapping.toCalendarEvent
import calendar.DayTotals
import calendar.ClassScheduleItem
import calendar.DayData
import app.mapping.CalendarEventService
import app.livedata.util.ResourceMapper
import app.livedata.util.mapData
import app.livedata.util.toResource
import app.livedata.util.toResult
import app.repository.BaseRepository
import app.resource.ApiErrorResponse
import app.resource.ApiSuccessResponse
import app.resource.Resource
import app.result.Result
import app.prefs.getCalendarField
import app.util.formatDate
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassParticipant
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import com.solnotor.mywellness.sdk.android.common.model.MeasureBuilder
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventType
import com.solnotor.mywellness.sdk.android.core.model.CheckInEventResultTypes
import com.solnotor.mywellness.sdk.android.core.model.RoomLayout
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date

class CalendarEventRepository(storage: CalendarEventStorage, service: CalendarEventService) : BaseRepository<CalendarEventStorage, CalendarEventService>(storage, service) {

    // Keeps the events that start after the given time.
    private fun filterUpcomingEvents(calendarEvents: List<CalendarEvent>, currentTime: Calendar): List<CalendarEvent> {
        // The day is formatted as yyyyMMdd and parsed, which gives an Int that grows with the
        // calendar day, so later days compare greater; this value is compared against each event's
        // partitionDate.
        val currentPartitionDate = currentTime.time.formatDate("yyyyMMdd").toInt()
        val currentHour = currentTime.get(Calendar.HOUR_OF_DAY)
        val currentMinute = currentTime.get(Calendar.MINUTE)

        // A same-day event is kept only if its start hour is later, or if the hour matches and
        // startMinutes is greater than the current minute. For example, at 14:30 an event at 14:45
        // stays, while events at 14:30 and 13:50 are dropped. Other days are kept only when their
        // partitionDate is larger. The result is a new list, and the input is not changed.
        return calendarEvents.filterTo(mutableListOf()) {
            if (it.partitionDate == currentPartitionDate) {
                // The hour comes from startDate while the minute comes from startMinutes, so the
                // two fields must describe the same start time for the comparison to hold.
                val eventHour = it.startDate.getCalendarField(Calendar.HOUR_OF_DAY)
                if (eventHour > currentHour) {
                    true
                } else if (eventHour == currentHour) {
                    it.startMinutes > currentMinute
                } else {
                    false
                }
            } else {
                it.partitionDate > currentPartitionDate
            }
        }
    }


    fun getMyTasks(facilityId: String): LiveData<Resource<List<UserTask>>> {
        // Emits a single value with no loading step first; the mapper's lambda turns a null data
        // list into an empty list.
        return liveData(Dispatchers.IO) {
            val apiResponse = service.getMyTasks(facilityId)
            emit(ResourceMapper.mapApiResponseToResource(apiResponse) { it.data ?: emptyList() })
        }
    }

    /**
     * Reads storage directly on the caller's thread, with no liveData and no dispatcher switch.
     */
    fun getBookedEventCount(facilityId: String, partitionDate: Int, eventTypes: Array<CalendarEvent.EventType>): Long {
        return storage.getNumberCalendarEventBooked(facilityId, partitionDate, eventTypes)
    }

    fun getParticipants(eventId: String, partitionDate: Int): LiveData<Resource<List<ClassParticipant>>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val apiResponse = service.getParticipants(eventId, partitionDate)
            // After loading, exactly one of error (with null data) or success is emitted; a
            // response that is neither ApiErrorResponse nor ApiSuccessResponse leaves loading as
            // the last value.
            if (apiResponse is ApiErrorResponse) {
                emit(Resource.errorWithData(apiResponse.errorMessage, null))
            } else if (apiResponse is ApiSuccessResponse) {
                emit(Resource.success(apiResponse.body))
            }
        }
    }

    fun getPhysicalActivityPublicInfo(eventTypeId: String): LiveData<Resource<PhysicalActivity>> {
        return liveData(Dispatchers.IO) {
            // Same loading-then-result shape as getParticipants, here for the activity behind an
            // event type id.
            emit(Resource.loading())
            val apiResponse = service.getPhysicalActivity(eventTypeId)
            if (apiResponse is ApiErrorResponse) {
                emit(Resource.errorWithData(apiResponse.errorMessage, null))
            } else if (apiResponse is ApiSuccessResponse) {
                emit(Resource.success(apiResponse.body))
            }
        }
    }

    fun getStaffInfo(staffId: String, forceFetch: Boolean = false): LiveData<Resource<DayTotals>> {
        return CalendarEventStaffBoundResource(forceFetch, this, staffId).asLiveData()
    }


    suspend fun getCalendarEventSuspend(
        facilityId: String,
        eventId: String,
        partitionDate: Int,
        isService: Boolean = false,
        forceFetch: Boolean
    ): Result<CalendarEvent> {
        // Unlike the LiveData methods, this returns one final Result from the bound resource's
        // load, with no loading state; getCalendarEvent wraps it for LiveData callers.
        return CalendarEventBoundResource(forceFetch, this, facilityId, eventId, partitionDate, isService).load()
    }

    suspend fun isSmartFtpClass(eventId: String, facilityId: String): Result<Boolean> {
        // A null isRequired maps to false, so only an explicit true marks the class.
        return service.isSmartFtpClass(eventId, facilityId).mapData { it.isRequired == true }
    }

    fun markAsDone(event: CalendarEvent): LiveData<Resource<Outcome>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // event.duration is treated as minutes and sent in seconds with the Sec unit; for
            // example, a 45-minute class gives 2700.0.
            val duration = MeasureBuilder().apply {
                setPhysicalProperty(PhysicalPropertyTypes.Duration)
                setUm(MeasurementUnitTypes.Sec)
                setValue((event.duration * 60).toDouble())
            }
            // These two keys link the created activity to the calendar event and its partition
            // date; unmark sends the same pair.
            val values = mapOf(
                "mwc_calendareventid" to event.eventId,
                "mwc_calendarpartitiondate" to event.partitionDate.toString()
            )
            val apiResponse = service.createEvent(
                event.facilityId,
                event.name,
                event.eventTypeId,
                event.startDate,
                duration,
                values
            )
            if (apiResponse is ApiErrorResponse) {
                emit(Resource.errorWithData(apiResponse.errorMessage, Outcome.FailureOutcome(event)))
                return@liveData
            }
            val activityState = (apiResponse as ApiSuccessResponse).body
            // A success whose result is not true, including null, becomes an error with an empty
            // message; like the API error above, it carries FailureOutcome with the original
            // event.
            if (activityState.result != true) {
                emit(Resource.errorWithData("", Outcome.FailureOutcome(event)))
                return@liveData
            }
            // Once the activity is created, a failed refetch or missing itemDetails does not fail
            // the operation; the original event is reported as done.
            val itemResponse = service.getItemDetails(event.eventId, event.partitionDate)
            val item = (itemResponse as? ApiSuccessResponse)?.body
            val itemDetails = item?.itemDetails
            val updatedEvent = if (item != null && itemDetails != null) {
                itemDetails.buildCalendarEvent(event.facilityId, item.externalBookingId, item.hasPenaltiesOn ?: false)
            } else {
                null
            }
            if (updatedEvent != null) {
                storage.addOrUpdateCalendarEvent(updatedEvent)
                // Re-reading by calendarId returns what storage holds after the write, and falls
                // back to the freshly built event if the lookup finds nothing.
                emit(Resource.success(Outcome.EventDone(storage.getCalendarEvent(event.calendarId) ?: updatedEvent)))
            } else {
                emit(Resource.success(Outcome.EventDone(event)))
            }
        }
    }

    fun bookEvent(event: CalendarEvent, userInFacility: Boolean, paymentId: String?, exrp: Boolean): LiveData<Resource<Outcome>> {
        // The booking steps live in BookEventBlock, which runs as the liveData block and receives
        // this repository plus userInFacility, paymentId and exrp unchanged.
        return liveData(Dispatchers.IO, block = BookEventBlock(event, userInFacility, this, paymentId, exrp))
    }


    fun removeFromWaitingList(event: CalendarEvent, forceFetch: Boolean): LiveData<Resource<Outcome>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // forceFetch is passed through to the service call as is.
            val apiResponse = service.removeFromWaitingList(event.eventId, event.partitionDate, forceFetch)
            if (apiResponse is ApiErrorResponse) {
                emit(Resource.errorWithData(apiResponse.errorMessage, Outcome.FailureOutcome(event)))
                return@liveData
            }

            val status = (apiResponse as ApiSuccessResponse).body
            // Either status counts as success. Any other string is reported as a success Resource
            // holding FailureOutcome, so callers must check the Outcome type and not just the
            // Resource status.
            if (status != "Removed" && status != "UnBooked") {
                emit(Resource.success(Outcome.FailureOutcome(event)))
                return@liveData
            }

            val itemResponse = service.getItemDetails(event.eventId, event.partitionDate)
            // The removal has already succeeded at this point, so a failed refetch still reports
            // EventRemovedFromWaitlist with the event passed in.
            if (itemResponse is ApiErrorResponse) {
                emit(Resource.success(Outcome.EventRemovedFromWaitlist(event)))
                return@liveData
            }
            val item = (itemResponse as ApiSuccessResponse).body
            val updatedEvent = item.itemDetails.buildCalendarEvent(event.facilityId, item.externalBookingId, item.hasPenaltiesOn ?: false)
            if (updatedEvent != null) {
                // The refreshed event is written with setCalendarEvents as a one-item list,
                // whereas markAsDone and unmark use addOrUpdateCalendarEvent.
                storage.setCalendarEvents(mutableListOf(updatedEvent))
                emit(Resource.success(Outcome.EventRemovedFromWaitlist(updatedEvent)))
            } else {
                emit(Resource.success(Outcome.EventRemovedFromWaitlist(event)))
            }
        }
    }

    fun saveRating(eventId: String, rating: Int, secondRating: Int, thirdRating: Int, comment: String): LiveData<Resource<Boolean>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val apiResponse = service.rateEvent(eventId, rating, secondRating, thirdRating, comment)
            if (apiResponse is ApiErrorResponse) {
                // On error the data is false, so observers still get a Boolean alongside the
                // message.
                emit(Resource.errorWithData(apiResponse.errorMessage, false))
            } else if (apiResponse is ApiSuccessResponse) {
                emit(Resource.success(apiResponse.body))
            }
        }
    }

    suspend fun saveRatingSuspend(eventId: String, rating: Int, secondRating: Int, thirdRating: Int, comment: String): Result<Boolean> {
        // Makes the same service call as saveRating but returns a single Result, switching to IO
        // itself so the caller's dispatcher does not matter.
        return withContext(Dispatchers.IO) {
            service.rateEvent(eventId, rating, secondRating, thirdRating, comment).toResult()
        }
    }

    fun setFacilities(facilities: List<DayData>, eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class)) {
        // Starts a new scope that no caller holds, so this returns before the write finishes and
        // gives no Job to wait on or to observe a failure through.
        CoroutineScope(Dispatchers.IO).launch {
            storage.addOrUpdateFacilities(facilities, eventTypes)
        }
    }

    /** Switches the class's reminder over (SetReminderLambda): EventSaved once on, EventUnbooked once off. */
    fun setReminder(event: CalendarEvent): LiveData<Resource<Outcome>> {
        // The two-argument setReminder called here is a different function that takes the event
        // and this repository and runs inside the liveData scope; it is not a recursive call to
        // this method.
        return liveData(Dispatchers.IO) { setReminder(event, this@CalendarEventRepository) }
    }

    fun toggleMark(event: CalendarEvent): LiveData<Resource<Outcome>> {
        // The toggle logic lives in ToggleMarkBlock, which gets this repository; the companion's
        // unmark accessor is reachable through it.
        return liveData(Dispatchers.IO, block = ToggleMarkBlock(event, this))
    }

    fun unbook(event: CalendarEvent, forceFetch: Boolean): LiveData<Resource<Outcome>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val apiResponse = service.unBook(event.eventId, event.partitionDate, forceFetch)
            if (apiResponse is ApiErrorResponse) {
                emit(Resource.errorWithData(apiResponse.errorMessage, Outcome.FailureOutcome(event)))
                return@liveData
            }

            // Only the exact status UnBooked counts; anything else is a success Resource with
            // FailureOutcome.
            if ((apiResponse as ApiSuccessResponse).body != "UnBooked") {
                emit(Resource.success(Outcome.FailureOutcome(event)))
                return@liveData
            }

            val itemResponse = service.getItemDetails(event.eventId, event.partitionDate)
            // The unbook has already succeeded, so a failed refetch still reports
            // EventCancelledOutcome with the original event.
            if (itemResponse is ApiErrorResponse) {
                emit(Resource.success(Outcome.EventCancelledOutcome(event)))
                return@liveData
            }
            val item = (itemResponse as ApiSuccessResponse).body
            val updatedEvent = item.itemDetails.buildCalendarEvent(event.facilityId, item.externalBookingId, item.hasPenaltiesOn ?: false)
            if (updatedEvent != null) {
                storage.setCalendarEvents(mutableListOf(updatedEvent))
                // bookingAvailable on the refreshed event picks the outcome: true gives
                // EventCancelledOutcome and false gives EventUnbooked. The fallback below applies
                // the same test to the event passed in.
                if (updatedEvent.bookingAvailable) {
                    emit(Resource.success(Outcome.EventCancelledOutcome(updatedEvent)))
                } else {
                    emit(Resource.success(Outcome.EventUnbooked(updatedEvent)))
                }
            } else if (event.bookingAvailable) {
                emit(Resource.success(Outcome.EventCancelledOutcome(event)))
            } else {
                emit(Resource.success(Outcome.EventUnbooked(event)))
            }
        }
    }

    fun book(event: CalendarEvent, paymentId: String?, exrp: Boolean): LiveData<Resource<Outcome>> {
        // Works like bookEvent but without userInFacility; the steps live in BookBlock.
        return liveData(Dispatchers.IO, block = BookBlock(event, this, paymentId, exrp))
    }

    private fun bookAndCheckIn(event: CalendarEvent, userInFacility: Boolean): LiveData<Resource<Outcome>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // Emits loading on IO, then runs BookAndCheckInBlock on the main dispatcher and hands
            // it this LiveDataScope so the block emits the later values itself; the liveData block
            // ends only when withContext returns.
            withContext(Dispatchers.Main, BookAndCheckInBlock(this@CalendarEventRepository, event, userInFacility, this))
        }
    }

    private fun unmark(event: CalendarEvent): LiveData<Resource<Outcome>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val values = mapOf(
                "mwc_calendareventid" to event.eventId,
                "mwc_calendarpartitiondate" to event.partitionDate.toString()
            )
            // Sends the event's performedActivityId with the two link keys used by markAsDone; a
            // false body is turned into an error with an empty message.
            val apiResponse = service.isPerformedActivityDone(event.performedActivityId, values)
            if (apiResponse is ApiErrorResponse) {
                emit(Resource.errorWithData(apiResponse.errorMessage, Outcome.FailureOutcome(event)))
                return@liveData
            }
            if (!(apiResponse as ApiSuccessResponse).body) {
                emit(Resource.errorWithData("", Outcome.FailureOutcome(event)))
                return@liveData
            }
            // As in markAsDone, a failed refetch or missing itemDetails still reports
            // EventUnmarked with the original event.
            val itemResponse = service.getItemDetails(event.eventId, event.partitionDate)
            val item = (itemResponse as? ApiSuccessResponse)?.body
            val itemDetails = item?.itemDetails
            val updatedEvent = if (item != null && itemDetails != null) {
                itemDetails.buildCalendarEvent(event.facilityId, item.externalBookingId, item.hasPenaltiesOn ?: false)
            } else {
                null
            }
            if (updatedEvent != null) {
                storage.addOrUpdateCalendarEvent(updatedEvent)
                emit(Resource.success(Outcome.EventUnmarked(storage.getCalendarEvent(event.calendarId) ?: updatedEvent)))
            } else {
                emit(Resource.success(Outcome.EventUnmarked(event)))
            }
        }
    }


    private fun checkIn(event: CalendarEvent): LiveData<Resource<Outcome>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val apiResponse = service.checkIn(event.eventId, event.partitionDate)
            if (apiResponse is ApiErrorResponse) {
                emit(Resource.errorWithData(apiResponse.errorMessage, Outcome.FailureOutcome(event)))
                return@liveData
            }
            // Only CheckedIn changes storage. CheckInNotAvailable and CheckInClosed become success
            // Resources with their own Outcome and an empty errorMessage, and any other result is
            // an error with FailureOutcome.
            when ((apiResponse as ApiSuccessResponse).body) {
                CheckInEventResultTypes.CheckedIn -> {
                    val list: List<CalendarEvent>
                    val partitionDate = event.partitionDate
                    // Refetches Class events for the event's partition date and stores them,
                    // dropping entries that toCalendarEvent maps to null. If the refetch fails,
                    // only the given event is stored.
                    val res = service.getEventsByType(partitionDate, null, false, arrayOf(CalendarEventType.Class))

                    list = if (res is ApiSuccessResponse){
                        res.body.mapNotNull { it.toCalendarEvent() }
                    }else{
                        mutableListOf(event)
                    }
                    storage.setCalendarEvents(list)
                    // The emitted event is reread by calendarId and falls back to the input when
                    // storage has no event with that calendarId.
                    emit(Resource.success(Outcome.CheckedInOutcome(event = storage.getCalendarEvent(event.calendarId)?:event)))
                }
                CheckInEventResultTypes.CheckInNotAvailable -> {
                    emit(Resource.success(Outcome.CheckInUnavailableOutcome(event, errorMessage = "")))
                }
                CheckInEventResultTypes.CheckInClosed -> {
                    emit(Resource.success(Outcome.CheckInClosedOutcome(event, errorMessage = "")))
                }
                else -> {
                    emit(Resource.errorWithData("", Outcome.FailureOutcome(event)))
                }
            }
        }
    }


    fun deleteLocalCalendarEvent(event: CalendarEvent): LiveData<Resource<CalendarEvent>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // Deletes only the local copy without calling the service; the emitted value is the
            // same event that was passed in.
            storage.deleteCalendarEvent(event)
            emit(Resource.success(event))
        }
    }

    fun getCalendarEvent(facilityId: String, eventId: String, partitionDate: Int, isService: Boolean = false, forceFetch: Boolean): LiveData<Resource<CalendarEvent>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // Runs the suspend loader inside the block, so LiveData callers get loading first and
            // then the Result converted to a Resource.
            val result = getCalendarEventSuspend(facilityId, eventId, partitionDate, isService, forceFetch)
            emit(result.toResource())
        }
    }

    fun getCalendarEvents(facilityId: String, date: Date, forceFetch: Boolean = false, eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class))
            : LiveData<Resource<List<CalendarEvent>>> {
        // The bound resource decides how storage and service are used; forceFetch and eventTypes
        // pass through, and Class is the default type.
        return CalendarEventsBoundResource(forceFetch, this, facilityId, date, eventTypes).asLiveData()
    }

    fun getCalendarEventsForFacilities(facilityIds: Array<String>,
                                       dateStart: Date,
                                       dateEnd: Date,
                                       forceFetch: Boolean = false,
                                       eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class)): LiveData<Resource<List<CalendarEvent>>> {
        return CalendarEventsForFacilitiesBoundResource(forceFetch, this, facilityIds, dateStart, dateEnd, eventTypes).asLiveData()
    }

    fun getDaySchedule(date: Date, waitingListEvents: Boolean = false, forceFetch: Boolean = false, eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class)): LiveData<Resource<DayTotals>> {
        return DayScheduleBoundResource(forceFetch, this, date, waitingListEvents, eventTypes).asLiveData()
    }

    fun getCalendarEventsByFilter(filter: CalendarEventFilter, date: Date, forceFetch: Boolean = false, eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class))
            : LiveData<Resource<List<CalendarEvent>>> {
        return CalendarEventsByFilterBoundResource(forceFetch, this, filter, date, eventTypes).asLiveData()
    }

    fun getDisplayRoomLayout(eventId: String, partitionDate: Int): LiveData<Resource<RoomLayout>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val apiResponse = service.getDisplayRoomLayout(eventId, partitionDate)
            // Success needs both an ApiSuccessResponse and a non-null layout. An API error and a
            // missing layout end as the same error, with an empty message and null data, so the
            // service's message is not forwarded.
            if (apiResponse is ApiSuccessResponse && apiResponse.body.layout != null) {
                emit(Resource.success(apiResponse.body.layout))
                return@liveData
            }
            emit(Resource.errorWithData("", null))
        }
    }

    fun getChainFacilities(chainId: String, forceFetch: Boolean = false, eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class)): LiveData<Resource<List<DayData>>> {
        return ChainFacilitiesBoundResource(forceFetch, this, chainId, eventTypes).asLiveData()
    }


    fun getFeaturedClass(facilityId: String, physicalActivityId: String): LiveData<Resource<CalendarEventFilter2>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // The window runs from now to 15 calendar days later, with both ends taken from the
            // same Calendar instance.
            val calStart = Calendar.getInstance()
            val start = calStart.time
            calStart.add(Calendar.DATE, 15)
            val end = calStart.time
            var events: List<CalendarEvent> = storage.getCalendarEvents(facilityId, start, end, arrayOf(CalendarEvent.EventType.Class))
            // The stored events are used unless the list is empty or its first event's update
            // window is closed; in that case the service is asked for the same window. If that
            // call fails, the stored list is kept, which may be empty.
            if (events.isEmpty() || events[0].isUpdateWindowClosed()) {
                val result = service.getCalendarEvents(facilityId, start, end, null)
                if (result is ApiSuccessResponse) {
                    // Events that buildCalendarEvent maps to null are dropped.
                    events = result.body.mapNotNull { it.buildCalendarEvent(facilityId) }
                }
            }
            // Keeps only events whose eventTypeId equals physicalActivityId, in the order the list
            // arrived.
            val filteredEvents = events.filterTo(mutableListOf()) {
                it.eventTypeId == physicalActivityId
            }

            if (filteredEvents.isNotEmpty()) {
                // The first matching event seeds the filter whether or not it is still upcoming.
                // id and name take its name, lastAppliedDate its duration, isEditable 1 if it has
                // a layout, and sortOrder its bookingUserStatusIndex.
                val featuredClass = filteredEvents[0]
                val filter = CalendarEventFilter2().apply {
                    id = featuredClass.name
                    name = featuredClass.name
                    lastAppliedDate = featuredClass.duration.toLong()
                    isEditable = if (featuredClass.hasLayout) 1 else 0
                    sortOrder = featuredClass.bookingUserStatusIndex
                    expertiseLevels.add(featuredClass.expertiseLevel)
                }

                // Each upcoming match raises lastAppliedDate and sortOrder to the largest value
                // seen and adds its expertise level and a time slot. For example, a 45-minute seed
                // with upcoming durations of 30 and 60 ends with lastAppliedDate 60. If nothing is
                // upcoming, the filter is still emitted with no time slots.
                val upcomingFilteredClass = filterUpcomingEvents(filteredEvents, Calendar.getInstance())
                if (upcomingFilteredClass.isNotEmpty()) {
                    upcomingFilteredClass.forEach { event ->
                        if (filter.lastAppliedDate < event.duration) {
                            filter.lastAppliedDate = event.duration.toLong()
                        }
                        if (filter.sortOrder < event.bookingUserStatusIndex) {
                            filter.sortOrder = event.bookingUserStatusIndex
                        }
                        // isEditable only moves from 0 to 1, and only when an upcoming event has a
                        // layout.
                        if (filter.isEditable < (if (event.hasLayout) 1 else 0)) {
                            filter.isEditable = 1
                        }
                        filter.expertiseLevels.add(event.expertiseLevel)

                        filter.timeSlots.add(ClassScheduleItem().apply {
                            // Each time slot is keyed by the event's calendarId and holds the
                            // event itself.
                            id = event.calendarId
                            this.event = event
                        })
                    }
                }
                emit(Resource.success(filter))
                return@liveData
            }
            // Reached only when no event in the window matches physicalActivityId.
            emit(Resource.errorWithData("We finished the fuel", null))
        }
    }

    companion object {
        /** The private steps, for the blocks of BookBlocks.kt and BookAndCheckInLambda. */
        internal fun checkInAccess(repository: CalendarEventRepository, event: CalendarEvent) = repository.checkIn(event)

        /**
         * The parameter named confirm is forwarded as bookAndCheckIn's userInFacility.
         */
        internal fun bookAndCheckInAccess(repository: CalendarEventRepository, event: CalendarEvent, confirm: Boolean) =
            repository.bookAndCheckIn(event, confirm)

        internal fun unmarkAccess(repository: CalendarEventRepository, event: CalendarEvent) = repository.unmark(event)
    }

    /**
     * In this file's methods, each subclass wraps the event the operation ended with: the
     * refreshed copy when one was fetched, otherwise the event passed in. Only
     * CheckInClosedOutcome, CheckInUnavailableOutcome and FailureOutcome also carry an
     * errorMessage.
     */
    sealed class Outcome(val event: CalendarEvent) {
        class EventLoaded(event: CalendarEvent) : Outcome(event)
        class EventBooked(event: CalendarEvent) : Outcome(event)
        class EventCancelled(event: CalendarEvent) : Outcome(event)
        class EventCheckedIn(event: CalendarEvent) : Outcome(event)
        class EventMarked(event: CalendarEvent) : Outcome(event)
        class EventRated(event: CalendarEvent) : Outcome(event)
        class EventRemoved(event: CalendarEvent) : Outcome(event)
        class CheckInClosedOutcome(event: CalendarEvent, val errorMessage: String) : Outcome(event)
        class CheckInUnavailableOutcome(event: CalendarEvent, val errorMessage: String) : Outcome(event)
        class CheckedInOutcome(event: CalendarEvent) : Outcome(event)
        class EventWaitlisted(event: CalendarEvent) : Outcome(event)
        /**
         * errorMessage defaults to empty; this file always builds FailureOutcome without one and
         * puts any message on the Resource instead.
         */
        class FailureOutcome(event: CalendarEvent, val errorMessage: String = "") : Outcome(event)
        class EventDone(event: CalendarEvent) : Outcome(event)
        class EventSaved(event: CalendarEvent) : Outcome(event)
        class EventUpdated(event: CalendarEvent) : Outcome(event)
        class WaitlistOutcome(event: CalendarEvent) : Outcome(event)
        class EventUnbooked(event: CalendarEvent) : Outcome(event)
        class EventRemovedFromWaitlist(event: CalendarEvent) : Outcome(event)
        class EventPrivilegeRequired(event: CalendarEvent) : Outcome(event)
        class EventPermissionDenied(event: CalendarEvent) : Outcome(event)
        class EventCancelledOutcome(event: CalendarEvent) : Outcome(event)
        class EventUnmarked(event: CalendarEvent) : Outcome(event)
    }
}
