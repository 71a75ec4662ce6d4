/*
 * Calendar requests for a member: class and service searches, booking, unbooking, waiting lists,
 * check-in, ratings, staff and tracked activities, each returned as an ApiResponse. Two request
 * styles sit side by side. Suspend methods fetch the CalendarApiClient, WorkoutApiClient or
 * ApiClient singleton through a private getter and read a Response through body() and
 * isSuccessful. Non-suspend methods build a per-call client with an inherited create helper and
 * unwrap its nullable reply, mostly through toApiResult. The singletons come from init, so
 * construction must finish before any getter runs, and the user-specific calls take their user
 * from the inherited accountId.
 */
package app.mapping

import android.content.Context
import android.util.Log
import app.calendar.CalendarApiClient
import app.calendar.mapping.toCalendarEventDetail
import app.api3.ApiClient
import app.livedata.util.ApiClientFactory
import app.livedata.util.ApiClientFactory.AppConfig
import app.livedata.util.CurlLoggingUtils.addCurlInterceptor
import app.livedata.util.mapApiResponseFromBaseResponse
import app.livedata.util.toApiResponse
import app.livedata.util.toApiResponseFromBase
import app.livedata.util.toApiResult
import app.livedata.util.withScheme
import app.prefs.DateUtils2
import app.prefs.isThirdPartyDomain
import app.resource.ApiResponse
import app.training.service.WorkoutApiClient
import com.solnotor.mywellness.R
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassParticipant
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ServiceAvailabilityInput
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ServiceDetailsInput
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.StaffsInput
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventInput
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem
import com.solnotor.mywellness.sdk.android.apis.client.core.model.UnbookInput
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BookInput as CoreBookInput
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.FtpRequired
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.exrp.calendar.BookInput
import com.solnotor.mywellness.sdk.android.apis.model.other.Error
import com.solnotor.mywellness.sdk.android.core.model.BookEventResultTypes
import com.solnotor.mywellness.sdk.android.core.model.BookingItem
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventBooking
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventType
import com.solnotor.mywellness.sdk.android.core.model.CheckInEventResultTypes
import com.solnotor.mywellness.sdk.android.core.model.ChainFacilitiesResponse
import com.solnotor.mywellness.sdk.android.core.model.DisplayRoomLayout
import com.solnotor.mywellness.sdk.android.core.model.EventItem
import com.solnotor.mywellness.sdk.android.core.model.Facility2
import com.solnotor.mywellness.sdk.android.core.model.ScheduleEvent
import com.solnotor.mywellness.sdk.android.core.model.ServiceDetailsModel as ServiceDetailsItem
import com.solnotor.mywellness.sdk.android.core.model.ServiceItem
import com.solnotor.mywellness.sdk.android.core.model.StaffDetails
import com.solnotor.mywellness.sdk.android.core.model.TimeSlot
import com.solnotor.mywellness.sdk.android.core.model.UserProfile2
import com.solnotor.mywellness.sdk.android.core.service.calendarevent.input.CalendarEventEqTokenInput
import com.solnotor.mywellness.sdk.android.core.service.calendarevent.input.CalendarEventSyncInput
import com.solnotor.mywellness.sdk.android.core.service.calendarevent.input.CalendarEventTimeZoneInput
import com.solnotor.mywellness.sdk.android.core.service.calendarevent.input.CalendarEventVoteInput
import com.solnotor.mywellness.sdk.android.core.service.chain.input.ChainModulesInput
import com.solnotor.mywellness.sdk.android.core.service.staff.input.StaffTokenInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserWaitingListInput
import com.solnotor.mywellness.sdk.android.common.model.MeasureBuilder
import com.solnotor.mywellness.sdk.android.training.model.ActivityListState
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity
import com.solnotor.mywellness.sdk.android.training.service.performedphysicalactivity.input.PerformedActivityInput
import com.solnotor.mywellness.sdk.android.training.service.physicalactivity.input.PhysicalActivityInput
import com.solnotor.mywellness.sdk.android.training.service.user.input.CreateEventRequest
import com.solnotor.mywellness.sdk.android.training.service.user.input.EventInput
import java.util.Date

/**
 * Wraps calls to the core, calendar and workout clients. Every public method catches Exception,
 * logs it under "CatchApiResponse" and returns ApiResponse.createError instead of throwing.
 * The one exception is the date conversion in getMyClasses.
 */
class CalendarEventService(context: Context, config: AppConfig) : ApiClientFactory(context, config) {

    /**
     * The private getters later fetch these same singletons with getInstance()!!, so these
     * getOrCreate calls are what keep those lookups from failing. Each base URL is read from
     * resources and passed through withScheme before the client is created and handed to
     * configureClient.
     */
    init {
        configureClient(ApiClient.getOrCreate(context.getString(R.string.api_base_url).withScheme()))
        configureClient(CalendarApiClient.getOrCreate(context.getString(R.string.calendar_base_url).withScheme()))
        configureClient(WorkoutApiClient.getOrCreate(context.getString(R.string.workout_base_url).withScheme()))
    }

    /**
     * Only events of type Class are searched, and both dates are sent in partition form. If the
     * body or its data is null, the list stays null and the result is create(null), not an empty
     * list as in the array overload below.
     */
    suspend fun getCalendarEvents(
        facilityId: String,
        startDate: Date,
        endDate: Date,
        eventTypeId: String? = null,
    ): ApiResponse<List<EventItem>> {
        return try {
            val calendarApi = getCalendarApi()

            val response = calendarApi.rawService.searchEvents(
                SearchEventInput(
                    eventTypes = CalendarEventType.Class.toString(),
                    facilityId = facilityId,
                    eventTypeId = eventTypeId,
                    fromDate = DateUtils2.dateToPartition(startDate),
                    toDate = DateUtils2.dateToPartition(endDate)
                )
            )

            // Each raw search item is converted with toCalendarEventDetail, so the order is the
            // server's order.
            val list = response.body()?.data?.map { it.toCalendarEventDetail() }
            ApiResponse.create(list)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    /**
     * Runs one search per facility id, in sequence, and pairs each id with its events in input
     * order. For ids ["a", "b"] where "b" returns no body, the result is [("a", events), ("b",
     * [])]. An empty array gives a successful empty list with no request. Repeated ids give
     * repeated entries. A throw on any id discards the pairs already gathered and returns only the
     * error.
     */
    suspend fun getCalendarEvents(
        facilityIds: Array<String>,
        startDate: Date,
        endDate: Date,
        eventTypeId: String?,
    ) : ApiResponse<List<Pair<String, List<EventItem>>>> {
        return try {
            val list = arrayListOf<Pair<String, List<EventItem>>>()
            facilityIds.forEach { id ->
                val calendarApi = getCalendarApi()

                val response = calendarApi.rawService.searchEvents(
                    SearchEventInput(
                        eventTypes = CalendarEventType.Class.toString(),
                        facilityId = id,
                        eventTypeId = eventTypeId,
                        fromDate = DateUtils2.dateToPartition(startDate),
                        toDate = DateUtils2.dateToPartition(endDate)
                    )
                )

                // A missing body or data is stored as an empty list, so every requested id still
                // gets an entry.
                list.add(Pair(id, response.body()?.data?.map { it.toCalendarEventDetail() } ?: emptyList()))
            }

            ApiResponse.create(list)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    /**
     * Get User Activities
     * Waiting List or Booked Events
     * @param partitionDate Must be in Partition format (eg. 20180618)
     * @param waitingListEvents Get bookings or waitingList activities. True if wanted waitingList
     * @param eventTypes The event types to include
     */
    fun getEventsByType(
        partitionDate: Int, limit: Int?,
        waitingListEvents: Boolean, eventTypes: Array<CalendarEventType>
    ): ApiResponse<List<CalendarEventBooking>> {
        // Blocking call through a trainer client bound to accountId. partitionDate is sent as the
        // start day and limit may be null. A null reply yields create(null) rather than an error.
        try {
            val userServiceClient = createTrainerClient(accountId)
            val userWaitingListInput = UserWaitingListInput().apply {
                setFromDay(partitionDate)
                setLimit(limit)
                setWaitingListEvents(waitingListEvents)
                setEventTypes(eventTypes.toList())
            }
            // waitingListEvents decides whether bookings or waiting-list entries come back, and
            // eventTypes filters them.
            val response = userServiceClient.myCalendarEvents(userWaitingListInput)
            return ApiResponse.create(response?.data)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResponse.createError(e)
        }
    }

    /**
     * Get the event for the given partition date
     */
    fun getEventInfo(eventId: String, partitionDate: Int): ApiResponse<ScheduleEvent> {
        return try {
            // The client is addressed by eventId alone. A null reply makes response!! throw a
            // NullPointerException, which the catch below turns into an error result.
            val calendarEventClient = createBookingClient(null, eventId)
            val input = CalendarEventEqTokenInput().setPartitionDate(partitionDate)
            val response = calendarEventClient.getDetails(input)
            toApiResult(response!!)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    /**
     * Returns the core ApiClient singleton after applyAccountName. It is used only by the branches
     * of book, unBook and removeFromWaitingList taken for third-party domains or exrp events. The
     * !! throws if init never created the instance.
     */
    private fun getBookingApi() : ApiClient {
        return ApiClient.instance!!.applyAccountName()
    }

    /**
     * Get Chain
     * @return Chain Information
     */
    fun getChain(chainId: String): ApiResponse<List<Facility2>> {
        return try {
            // The chain client is addressed by chainId and searched with an empty
            // ChainModulesInput, so no filter is sent.
            val chainClient = createChainClient(chainId)
            val input = ChainModulesInput()
            val response = chainClient.searchFacilities(input)
            // A null reply or data gives create(null).
            ApiResponse.create(response?.data?.getItems())
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    /**
     * Get classes booked
     * @return the booked classes
     */
    suspend fun getMyClasses(partitionDate: Int): ApiResponse<List<SearchEventResponseItem>> {
        // Turns the partition integer into a yyyy-MM-dd string, so a partition of 20180618 is sent
        // as "2018-06-18".
        val d = DateUtils2.formatDate(DateUtils2.partitionToDate(partitionDate), "yyyy-MM-dd")

        return try {
            val calendarApi = getCalendarApi()
            val response = calendarApi.service.getMyClasses(d)
            // A missing body becomes an empty list, so a successful call never yields null data
            // here.
            ApiResponse.create(response.body() ?: emptyList())
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    /**
     * Get all task of user
     * @param facilityId
     * @return list of tasks
     */
    suspend fun getMyTasks(facilityId: String): ApiResponse<BaseResponse<List<UserTask>>> {
        // The returned value keeps the BaseResponse envelope, so callers unwrap data themselves,
        // unlike getParticipants.
        return try {
            val calendarClient = getCalendarApi()
            val response = calendarClient.service.getMyTasks(facilityId = facilityId)
            toApiResponse(response)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    suspend fun getParticipants(eventId: String, partitionDate: Int): ApiResponse<List<ClassParticipant>> {
        return try {
            val calendarClient = getCalendarApi()
            // The partition date goes out as its decimal string, for example 20180618 becomes
            // "20180618". getDisplayRoomLayout below sends the Int unchanged.
            val response = calendarClient.service.getParticipants(eventId, partitionDate.toString())
            toApiResponse(response)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    /**
     * The room layout of the event on that day.
     */
    suspend fun getDisplayRoomLayout(eventId: String, partitionDate: Int): ApiResponse<DisplayRoomLayout> {
        return try {
            val response = getCalendarApi().service.getDisplayRoomLayout(eventId, partitionDate)
            // toApiResponseFromBase receives the context along with the response.
            toApiResponseFromBase(response, context)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    fun getPhysicalActivity(eventTypeId: String): ApiResponse<PhysicalActivity> {
        return try {
            // The activity client is addressed by the event type id and queried with an empty
            // PhysicalActivityInput. A null reply throws at response!! and becomes an error
            // result.
            val physicalActivityClient = createActivityClient(eventTypeId)
            val input = PhysicalActivityInput()
            val response = physicalActivityClient.getDetails(input)
            toApiResult(response!!)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    /**
     * onlyThisStaffs defaults to an empty list and isLive to null, and both are sent as given.
     */
    suspend fun getServiceAvailability(
        facilityId: String,
        serviceId: String,
        partitionDate: Int,
        isLive: Boolean? = null,
        onlyThisStaffs: List<String> = ArrayList()
    ): ApiResponse<List<TimeSlot>> {
        return try {
            val calendarApi = getCalendarApi()
            val input = ServiceAvailabilityInput(
                facilityId = facilityId,
                serviceCatalogId = serviceId,
                day = partitionDate,
                liveEvent = isLive,
                onlyTheseStaffs = onlyThisStaffs
            )

            // serviceId appears twice: as the request's path argument and as serviceCatalogId
            // inside the input.
            val response = calendarApi.service.getServiceAvailability(serviceId, input)
            val list = response.body()?.data?.availabilities?.map { it.toAvailability() }
            // Each availability is mapped with toAvailability. A missing body, data or
            // availabilities list yields an empty list, never null.
            ApiResponse.create(list ?: emptyList())
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    suspend fun getServiceDetails(
        facilityId: String,
        serviceId: String
    ): ApiResponse<ServiceDetailsItem?> {
        return try {
            val calendarApi = getCalendarApi()
            val input = ServiceDetailsInput(facilityId = facilityId)
            val response = calendarApi.service.getServiceDetails(serviceId, input)

            // A null body or data leaves item null, and the nullable return type carries that
            // through create(null).
            val item = response.body()?.data?.let { it.toServiceDetails() }
            ApiResponse.create(item)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    suspend fun getServices(
        facilityId: String
    ): ApiResponse<List<ServiceItem>> {
        return try {
            val calendarApi = getCalendarApi()
            val response = calendarApi.service.getServices(facilityId)

            // Unlike getStaffs and getServiceAvailability, there is no empty-list fallback here,
            // so a missing services list gives create(null).
            val list = response.body()?.data?.services?.map { it.toServiceItem() }
            ApiResponse.create(list)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    fun getStaff(staffId: String): ApiResponse<StaffDetails> {
        return try {
            // The user client is addressed by staffId with an empty StaffTokenInput. A null reply
            // throws at response!! and becomes an error result.
            val userClient = createUserClient(staffId)
            val response = userClient.getDetails(StaffTokenInput())
            toApiResult(response!!)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    suspend fun getStaffs(
        facilityId: String,
        serviceId: String
    ): ApiResponse<List<UserProfile2>> {
        return try {
            val calendarApi = getCalendarApi()
            val input = StaffsInput(facilityId = facilityId)
            val response = calendarApi.service.getStaffs(serviceId, input)

            // Each item is mapped with toStaff, and a missing body, data or items list becomes an
            // empty list.
            val list = response.body()?.data?.items?.map { it.toStaff() }
            ApiResponse.create(list ?: emptyList())
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }

    }

    suspend fun isSmartFtpClass(eventTypeId: String, facilityId: String): ApiResponse<FtpRequired> {
        return try {
            // Goes through the workout client's commonRequest, without the curl interceptor that
            // getCalendarApi adds in debug.
            val commonRequest = getWorkoutApi().commonRequest
            val response = commonRequest.isSmartFtpClass(eventTypeId, facilityId)
            toApiResponse(response)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    suspend fun removeFromWaitingList(
        eventId: String,
        partitionDate: Int,
        exrp: Boolean
    ): ApiResponse<String> {
        return try {

            // A third-party domain or an exrp event uses the core ApiClient's calendar endpoint.
            // Everything else uses the calendar client's unBook, the exact request unBook sends on
            // the same path. A null accountId is sent as an empty string rather than failing here.
            val response = if (context.isThirdPartyDomain() || exrp) {
                val apiClient = getBookingApi()
                val bookEndpoint = apiClient.getCalendarApi()
                // The middle argument is the station slot, sent as an empty string here, while
                // book passes null for a blank station.
                val booking = BookInput(partitionDate, "", accountId ?: "")
                bookEndpoint.removeFromWaitingList(eventId, booking)
            } else {
                val calendarEventClient = getCalendarApi()
                val input = UnbookInput(
                    classId = eventId, userId = accountId ?: "", partitionDate = partitionDate
                )
                calendarEventClient.rawService.unBook(input)
            }

            // Both branches yield the same response type, so one conversion handles either path.
            toApiResponseFromBase(response, context)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    /**
     * Create an Event
     */
    fun createEvent(
        facilityId: String,
        name: String,
        eventTypeId: String,
        startDate: Date,
        property: MeasureBuilder,
        extData: Map<String, String>
    ): ApiResponse<ActivityListState> {
        return try {
            // Blocking save through the training user client. The request carries the facility,
            // and its event carries the name, type, start date, extData and the single
            // MeasureBuilder wrapped in a one-element properties list.
            val trainingUserClient = createTrainingUserClient()
            val request = CreateEventRequest().apply {
                this.facilityId = facilityId
            }
            val event = EventInput()
            event.name = name
            event.eventTypeId = eventTypeId
            event.startDate = startDate
            event.properties = listOf(property)
            event.extData = extData
            request.event = event
            // A null reply throws at response!! on the next call and comes back as an error
            // result.
            val response = trainingUserClient.saveTrackingActivityResult(request)

            toApiResult(response!!)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResponse.createError(ex)
        }
    }

    /**
     * Rate the event
     * @param eventId
     * @param partitionDate the partitionDate of the event
     * @param voteTrainer vote for the trainer, sent only if greater than 0
     * @param voteClass vote for the class, sent only if greater than 0
     * @param comment
     * @return Result success/failure
     */
    fun rateEvent(
        eventId: String, partitionDate: Int,
        voteTrainer: Int, voteClass: Int, comment: String
    ): ApiResponse<Boolean> {
        // Builds a votes map with only the positive scores, under the keys "Trainer" and
        // "Classes". voteTrainer 0 and voteClass 4 gives {"Classes": 4}. When both are 0, an empty
        // map is still sent along with the comment. LinkedHashMap keeps Trainer ahead of Classes
        // when both are present.
        return try {
            val calendarEventClient = createBookingClient(null, eventId)
            val votes = LinkedHashMap<String, Int>()
            if (voteTrainer > 0) votes["Trainer"] = voteTrainer
            if (voteClass > 0) votes["Classes"] = voteClass

            val input = CalendarEventVoteInput()
                .setPartitionDate(partitionDate)
                .setVotes(votes)
                .setComment(comment)
            // The rating goes to the booking client addressed by eventId. A null reply throws at
            // response!! and becomes an error result.
            val response = calendarEventClient.saveRating(input)

            toApiResult(response!!)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    suspend fun unBook(eventId: String, partitionDate: Int, exrp: Boolean): ApiResponse<String> {
        return try {

            // Same routing as removeFromWaitingList: a third-party domain or exrp uses the core
            // ApiClient's unBook with an empty station slot, otherwise the calendar client's
            // unBook with an UnbookInput built from accountId.
            val response = if (context.isThirdPartyDomain() || exrp) {
                val input = BookInput(partitionDate, "", accountId ?: "")
                getBookingApi().getCalendarApi().unBook(eventId, input)
            } else {
                val calendarEventClient = getCalendarApi()
                val input = UnbookInput(
                    classId = eventId, userId = accountId ?: "", partitionDate = partitionDate
                )
                calendarEventClient.rawService.unBook(input)
            }

            toApiResponseFromBase(response, context)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    /**
     * Unlike getCalendarApi, no debug interceptor is added here.
     */
    private fun getWorkoutApi(): WorkoutApiClient {
        return WorkoutApiClient.getInstance()!!.applyAccountName()
    }

    /**
     * Every calendar-client call in this class passes through here. When the config has debug set,
     * addCurlInterceptor runs on each call, not just once. The !! throws if init never created the
     * instance, and the callers' catch turns that into an error result.
     */
    private fun getCalendarApi(): CalendarApiClient {
        val calendarApi = CalendarApiClient.getInstance()!!.applyAccountName()
        if (getConfig().debug) {
            calendarApi.addCurlInterceptor()
        }
        return calendarApi
    }

    /**
     * Push the event done
     * @param performedActivityId
     * @param extData
     * @return Result success/failure
     */
    fun isPerformedActivityDone(performedActivityId: String, extData: Map<String, String>): ApiResponse<Boolean> {
        // Checks whether the performed activity is done by sending only its extData.
        return try {
            val ptc = createPerformedActivityClient(performedActivityId)

            val input = PerformedActivityInput().apply {
                this.extData = extData
            }
            val response = ptc.checkDone(input)

            // Only a non-null reply whose data is exactly true gives true. A null reply, null data
            // or false all give a successful false, never an error.
            val resultToSend = response?.data == true
            ApiResponse.create(resultToSend)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    suspend fun book(
        eventId: String,
        partitionDate: Int,
        station: String,
        paymentId: String?,
        exrp: Boolean
    ): ApiResponse<Pair<String, Error?>> {
        return try {

            // A blank station, such as "" or "  ", is sent as null, so the server sees no station
            // rather than whitespace.
            val pos = if (station.isBlank()) null else station

            // A third-party domain or an exrp event books through the core ApiClient's calendar
            // endpoint, and that branch never sends paymentId. The other branch sends eventId,
            // accountId, station, partition date and paymentId through the calendar client.
            val response = if (context.isThirdPartyDomain() || exrp) {
                val apiClient = getBookingApi()
                val bookEndpoint = apiClient.getCalendarApi()
                val booking = BookInput(partitionDate, pos, accountId ?: "")
                bookEndpoint.book(eventId, booking)
            } else {
                val calendarEventClient = getCalendarApi()
                val input = CoreBookInput(
                    classId = eventId, userId = accountId ?: "", station = pos,
                    partitionDate = partitionDate, paymentId = paymentId
                )
                calendarEventClient.rawService.book(input)
            }

            // Success needs all three: an HTTP success status, a non-null body, and a null or
            // empty errors list. A 200 reply with one error counts as failure.
            if (response.isSuccessful && response.body() != null && response.body()?.errors.isNullOrEmpty()) {
                val dataResponse = response.body()?.data
                // A null data field becomes BookEventResultTypes._Undefined. Data that is not a
                // String makes the read throw ClassCastException, which the catch turns into an
                // error result.
                val resultToSend = dataResponse ?: BookEventResultTypes._Undefined.toString()

                ApiResponse.create(Pair(resultToSend, null))
            } else {
                ApiResponse.create(
                    Pair(
                        "_UNDEFINED_",
                        response.body()?.errors?.firstOrNull()
                    )
                )
            }
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    /**
     * Check in
     * @param eventId
     * @param partitionDate the partitionDate of the event
     * @return Result success/failure
     */
    fun checkIn(eventId: String, partitionDate: Int): ApiResponse<CheckInEventResultTypes> {
        return try {
            // The check-in is sent to the booking client addressed by eventId, with the partition
            // date and accountId passed unchecked, even when it is null. A null reply throws at
            // response!! and becomes an error result.
            val calendarEventClient = createBookingClient(null, eventId)
            val input = CalendarEventSyncInput().apply {
                setPartitionDate(partitionDate)
                setUserId(accountId)
            }
            val response = calendarEventClient.checkIn(input)

            toApiResult(response!!)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    /**
     * Get the Booking Information Item
     * @param eventId
     * @param partitionDate the partitionDate of the event
     * @param isService whether the event is a service
     * @return Booking Item
     */
    suspend fun getCalendarEvent(
        eventId: String,
        partitionDate: Int,
        isService: Boolean = false
    ): ApiResponse<BookingItem> {
        // The guard runs before any request: a partition of 0 or a blank eventId such as " "
        // returns an error at once. A negative partition date still passes.
        if (partitionDate == 0 || eventId.isBlank())
            return ApiResponse.createError(java.lang.Exception("PartitionDate or EventId are invalid"))

        // Services are read through the booking client's getItemDetails, the same request
        // getItemDetails makes. Other events go through the calendar client and are mapped into a
        // BookingItem.
        if (isService) {
            return try {
                val calendarEventClient = createBookingClient(null, eventId)
                val input = CalendarEventTimeZoneInput().setPartitionDate(partitionDate)
                val response = calendarEventClient.getItemDetails(input)
                toApiResult(response)
            } catch (e: Exception) {
                Log.e("CatchApiResponse", e.message.toString(), e)
                ApiResponse.createError(e)
            }
        } else {
            return try {
                val calendarApi = getCalendarApi()
                val response = calendarApi.service.getCalendarEvent(eventId, partitionDate)
                // The lambda reads toCalendarEventDetail, hasPenaltiesOn and facilityId through
                // its receiver. A null hasPenaltiesOn becomes false and a null facilityId becomes
                // an empty string, so the BookingItem never gets nulls for those two.
                return mapApiResponseFromBaseResponse(response) {
                    BookingItem()
                        .setItemDetails(toCalendarEventDetail())
                        .setHasPenaltiesOn(hasPenaltiesOn ?: false)
                        .setFacilityId(facilityId ?: "")
                }
            } catch (e: Exception) {
                Log.e("CatchApiResponse", e.message.toString(), e)
                ApiResponse.createError(e)
            }
        }
    }

    /**
     * Get itemDetails of the selected Activity
     * @param eventId
     * @param partitionDate the partitionDate of the event
     */
    fun getItemDetails(eventId: String, partitionDate: Int): ApiResponse<BookingItem> {
        // Non-suspend version of the service branch of getCalendarEvent, with the same guard: a
        // partition of 0 or a blank eventId returns an error without a request.
        return if (partitionDate != 0 && eventId.isNotBlank()) {
            try {
                val calendarEventClient = createBookingClient(null, eventId)
                val input = CalendarEventTimeZoneInput().setPartitionDate(partitionDate)
                // The booking client addressed by eventId is asked for details at that partition
                // date, and toApiResult receives the reply without a null check.
                val response = calendarEventClient.getItemDetails(input)
                toApiResult(response)
            } catch (e: Exception) {
                Log.e("CatchApiResponse", e.message.toString(), e)
                ApiResponse.createError(e)
            }
        } else {
            ApiResponse.createError(java.lang.Exception("PartitionDate or EventId are invalid"))
        }
    }
}
