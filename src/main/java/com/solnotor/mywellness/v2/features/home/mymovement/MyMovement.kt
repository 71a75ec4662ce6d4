package com.solnotor.mywellness.v2.features.home.mymovement

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.cache.ChallengeCache
import booking.staff.StaffBookingActivity
import app.calendar.mapping.toCalendarEvent
import app.calendar.mapping.toCalendarEventTypes
import app.calendar3.CalendarEventRepository
import app.facility.FacilitySession
import app.mapping.CalendarEventService
import app.messenger2.MessengerService
import app.prefs.DateUtils2
import app.prefs.dateToInt
import app.resource.ApiSuccessResponse
import app.resource.Resource
import app.support.VersionInfo
import app.user.UserCoach
import app.user.remote.UserService
import app.user2.MyWellnessUserRepository
import calendar.CalendarSyncResult
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import com.solnotor.mywellness.sdk.android.apis.model.messenger.UnreadMessage
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge2
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeDetail
import com.solnotor.mywellness.sdk.android.training.model.TrainingSummary
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.home.mymovement.data.MyMovementInterface
import com.solnotor.mywellness.v2.features.home.mymovement.data.MyMovementInterface.UpcomingSection
import com.solnotor.mywellness.v2.features.scan.ScanActivity
import kotlinx.coroutines.Dispatchers
import ui.mymovement.AddResultsFragment
import ui.mymovement.ChallengesFragment
import ui.mymovement.CoachFragment
import ui.mymovement.MyMovementFragment
import ui.mymovement.MyMovementSpaceFragment
import ui.mymovement.NextClassesFragment
import ui.mymovement.TrainingProgramsFragment
import ui.mymovement.UpcomingSectionFragment
import java.util.Date

/**
 * The My movement module that HomeActivity shows on its My movement tab: the member's tiles (next
 * classes and appointments, training programmes, coaches, challenges, adding a result), each the
 * ui.mymovement tile of its key, the data they read from the repositories and the taps they hand
 * to it (MyMovementFragment.movementInterface); its toolbar icon opens the equipment scan.
 */
class MyMovement : MyMovementInterface {

    companion object {
        /** The tiles, top to bottom. */
        val TILES = listOf(
            MyMovementInterface.NEXT_CLASSES, MyMovementInterface.SPACE,
            MyMovementInterface.TRAINING_PROGRAMS, MyMovementInterface.SPACE,
            MyMovementInterface.COACH, MyMovementInterface.SPACE,
            MyMovementInterface.CHALLENGES, MyMovementInterface.SPACE,
            MyMovementInterface.ADD_RESULTS,
        )

        const val SECTION_CLASSES = "classes"
        const val SECTION_WAITING_LIST = "waitingList"
        const val SECTION_SERVICES = "services"
        const val SECTION_TASKS = "tasks"

        /** Sent (LocalChangesManager) when a booking changes what the upcoming sections show. */
        const val UPCOMING_CHANGED = "ACTION_UPDATE_MY_MOVEMENT_UPCOMING"

        /** The messenger channel of the conversations with a coach. */
        const val COACH_CHANNEL = "Coach"

        /** How many ended challenges the tile lists. */
        private const val CLOSED_CHALLENGES = 5

        /** How far ahead the next classes and appointments are looked for (days). */
        private const val DAYS_AHEAD = 62
    }

    private lateinit var appContext: Context

    private val userRepository by lazy {
        MyWellnessUserRepository(appContext, ChallengeCache.getInstance(appContext), UserStorage(appContext),
            UserService(appContext, VersionInfo))
    }

    private val calendarRepository by lazy {
        CalendarEventRepository(CalendarEventStorage(appContext), CalendarEventService(appContext, VersionInfo))
    }

    private val tiles = MutableLiveData<Resource<List<MyMovementFragment<*>>>>()

    override fun onCreate(context: Context) {
        appContext = context.applicationContext
    }

    /** The equipment scan (id, icon). */
    override fun getMyMovementToolbarIcon(): List<Pair<Int, Int>> =
        listOf(R.id.mymovement_toolbar_scan to R.drawable.ic_mymovement_scan)

    override fun onMyMovementToolbarIconClicked(id: Int) {
        if (id == R.id.mymovement_toolbar_scan) {
            appContext.startActivity(Intent(appContext, ScanActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun getMyMovementTiles(): LiveData<Resource<List<MyMovementFragment<*>>>> = tiles

    override fun getMyMovementFragment(context: Context, tile: String): MyMovementFragment<*> = when (tile) {
        MyMovementInterface.NEXT_CLASSES -> NextClassesFragment()
        MyMovementInterface.TRAINING_PROGRAMS -> TrainingProgramsFragment()
        MyMovementInterface.COACH -> CoachFragment()
        MyMovementInterface.CHALLENGES -> ChallengesFragment()
        MyMovementInterface.ADD_RESULTS -> AddResultsFragment()
        MyMovementInterface.SPACE -> MyMovementSpaceFragment()
        // DIY: no tile of the app shows it
        else -> throw IllegalArgumentException("no My movement tile $tile")
    }

    override fun loadMyMovementTiles(context: Context) {
        tiles.value = Resource.success(TILES.map { getMyMovementFragment(context, it) })
    }

    /** The coaches of the selected facility. */
    override fun getCoaches(context: Context, forceFetch: Boolean): LiveData<Resource<List<UserCoach>>> =
        userRepository.getFacilityMembers(forceFetch, FacilitySession.SELECTED_FACILITY_ID)

    override fun getNextClasses(context: Context, forceFetch: Boolean): LiveData<Resource<CalendarSyncResult>> =
        liveData(Dispatchers.IO) { emit(Resource.loading()); emit(nextEvents(false, CalendarEvent.EventType.Class, forceFetch)) }

    override fun getNextClassesInWaitingList(context: Context, forceFetch: Boolean): LiveData<Resource<CalendarSyncResult>> =
        liveData(Dispatchers.IO) { emit(Resource.loading()); emit(nextEvents(true, CalendarEvent.EventType.Class, forceFetch)) }

    override fun getNextServices(context: Context, forceFetch: Boolean): LiveData<Resource<CalendarSyncResult>> =
        liveData(Dispatchers.IO) { emit(Resource.loading()); emit(nextEvents(false, CalendarEvent.EventType.Service, forceFetch)) }

    override fun getNextTasks(context: Context, forceFetch: Boolean): LiveData<Resource<List<UserTask>>> =
        calendarRepository.getMyTasks(FacilitySession.SELECTED_FACILITY_ID)

    /**
     * The member's events of the type from today on, booked (or waiting): the stored ones while
     * there are any and no fetch is forced, else those the calendar server lists now, stored in
     * their place; the result pairs them with those stored before.
     */
    private fun nextEvents(waitingList: Boolean, type: CalendarEvent.EventType, forceFetch: Boolean): Resource<CalendarSyncResult> {
        val status = if (waitingList) CalendarEvent.UserStatus.WaitingList else CalendarEvent.UserStatus.Participant
        val now = Date()
        val until = Date(now.time).also { DateUtils2.addDays(it, DAYS_AHEAD) }
        val storage = calendarRepository.storage()
        val stored = storage.getCalendarEvents(FacilitySession.SELECTED_FACILITY_ID, now, until, arrayOf(type))
            .filter { it.userStatus == status }
        if (!forceFetch && stored.isNotEmpty()) return Resource.success(CalendarSyncResult(stored, stored))
        val response = calendarRepository.service().getEventsByType(now.dateToInt, null, waitingList,
            arrayOf(type).toCalendarEventTypes())
        if (response !is ApiSuccessResponse) return Resource.error("", CalendarSyncResult(stored, stored))
        val fetched = response.body.mapNotNull { it.toCalendarEvent() }.filter { it.endDate.after(now) }.sortedBy { it.startDate }
        // those no longer listed are no longer the member's
        storage.setFetchedCalendarEvents(stored.filter { old -> fetched.none { it.calendarId == old.calendarId } }
            .onEach { it.userStatus = CalendarEvent.UserStatus.NotParticipant } + fetched)
        return Resource.success(CalendarSyncResult(fetched, stored))
    }

    /** The programme the member follows at the selected facility. */
    override fun getTrainingPrograms(context: Context, forceFetch: Boolean): LiveData<Resource<TrainingSummary>> =
        userRepository.getTrainingSummary(FacilitySession.SELECTED_FACILITY_ID, forceFetch)

    override fun getUnreadMessageCount(context: Context, channel: String, facilityId: String?): LiveData<Resource<List<UnreadMessage>>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val response = MessengerService(appContext, VersionInfo).getUnreadMessages(channel, facilityId)
            emit(if (response is ApiSuccessResponse) Resource.success(response.body) else Resource.error("", null))
        }

    override fun getUserChallenges(context: Context, forceFetch: Boolean): LiveData<Resource<List<ChallengeDetail>>> =
        userRepository.getUserChallenges(FacilitySession.SELECTED_FACILITY_ID, forceFetch)

    override fun getUserClosedChallenges(context: Context, forceFetch: Boolean): LiveData<Resource<List<Challenge2>>> =
        userRepository.getUserClosedChallenges(FacilitySession.SELECTED_FACILITY_ID, CLOSED_CHALLENGES, forceFetch)

    /** The sections of the next-classes tile that have something to show, in their order. */
    override fun getUpcomingSections(context: Context, forceFetch: Boolean): LiveData<Resource<List<UpcomingSection>>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val classes = nextEvents(false, CalendarEvent.EventType.Class, forceFetch)
            val waiting = nextEvents(true, CalendarEvent.EventType.Class, forceFetch)
            val services = nextEvents(false, CalendarEvent.EventType.Service, forceFetch)
            val tasks = calendarRepository.service().getMyTasks(FacilitySession.SELECTED_FACILITY_ID)
            val sections = listOfNotNull(
                section(SECTION_CLASSES, R.string.mymovement_next_classes, classes),
                section(SECTION_WAITING_LIST, R.string.mymovement_waiting_list, waiting),
                section(SECTION_SERVICES, R.string.mymovement_next_services, services),
                (tasks as? ApiSuccessResponse)?.body?.data?.takeIf { it.isNotEmpty() }
                    ?.let { UpcomingSection(SECTION_TASKS, appContext.getString(R.string.mymovement_tasks)) },
            )
            emit(if (classes.status == Status.ERROR && sections.isEmpty()) Resource.error("", sections) else Resource.success(sections))
        }

    private fun section(id: String, name: Int, events: Resource<CalendarSyncResult>): UpcomingSection? =
        events.data?.newEvents?.takeIf { it.isNotEmpty() }?.let { UpcomingSection(id, appContext.getString(name)) }

    override fun getUpcomingSectionFragment(section: UpcomingSection): Fragment = UpcomingSectionFragment.newInstance(section)

    override fun getUpcomingSectionChanges(): List<String> = listOf(UPCOMING_CHANGED)

    /**
     * A row of an upcoming section tapped ("section:id"): a class (booked or waited for) opens the
     * Classes tab, an appointment ("services:serviceId_partitionDate") the staff booking of its
     * service that day.
     */
    override fun onInfoFragmentClicked(activity: FragmentActivity, id: String) {
        val item = id.substringAfter(':')
        when (id.substringBefore(':')) {
            SECTION_CLASSES, SECTION_WAITING_LIST -> HomeActivity.openTab(activity, HomeActivity.CLASSES)
            SECTION_SERVICES -> activity.startActivity(StaffBookingActivity.createIntent(activity,
                item.substringBeforeLast('_'), item.substringAfterLast('_').toInt()))
        }
    }
}
