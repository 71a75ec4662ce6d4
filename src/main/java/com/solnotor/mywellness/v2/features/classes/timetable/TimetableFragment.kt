/*
 * Lists the selected club's classes one day at a time, or for a filter handed in through
 * showFilter, and keeps a panel above the list for the class tapped last. showDay moves the day,
 * swaps the observed repository LiveData and feeds the sorted classes to ClassHeaderAdapter. A tap
 * arrives through CalendarEventListener and rebinds the panel with the single action, if any, that
 * the class's booking state allows. Each action's result goes through follow, which updates the
 * row and panel and shows the booking banner. Adding to the device calendar re-enters
 * onAddToCalendar after each dialog or permission grant until DeviceCalendarUtils reports a final
 * result.
 */
package com.solnotor.mywellness.v2.features.classes.timetable

import alarm.CalendarEventAlarms
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar2.showBookingStatusBradelin
import app.calendar3.CalendarEventRepository
import app.calendar3.CalendarEventRepository.Outcome
import app.facility.FacilitySession
import app.livedata.util.getDataOrNull
import app.livedata.util.isSuccess
import app.meet.MeetService
import app.prefs.DateUtils2
import app.resource.Resource
import app.support.VersionInfo
import app.user.remote.UserService
import app.user2.UserRepository
import app.util2.DateFormatter
import calendar.ClassScheduleItem
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.meet.local.MeetStorage
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.BookingDisplayState
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.classes.rating.ClassRatingActivity
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView
import com.solnotor.mywellness.v2.features.device.calendar.DeviceCalendarUtils
import com.solnotor.mywellness.v2.features.device.calendar.DeviceCalendarUtils.DeviceCalendarResult
import com.solnotor.mywellness.v2.features.shared.bradelin.Bradelin
import features.classes.CalendarEventViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import meet.MeetRepository
import schedule.ClassHeaderAdapter
import java.util.Date

/**
 * The Classes tab: the selected club's classes of a day (or of the filter chosen in
 * CalendarEventsFilterFragment), listed by ClassHeaderAdapter. A tapped class is shown above the
 * list with what the member can do with it now (book, cancel, the waiting list, check in, rate a
 * past class, join a live one), its reminder switch once booked and its add-to-calendar button.
 */
class TimetableFragment : Fragment(), CalendarEventView.CalendarEventListener {

    private val viewModel by lazy { ViewModelProvider(this)[CalendarEventViewModel::class.java] }
    /**
     * A getter, so every use calls the view model again with requireContext(); it throws if the
     * fragment is not attached.
     */
    private val repository: CalendarEventRepository get() = viewModel.getCalendarRepository(requireContext())

    /**
     * Created with the fragment, so it outlives each view; the fragment itself is passed in as the
     * rows' listener.
     */
    private val adapter = ClassHeaderAdapter(mutableListOf(), this)
    /**
     * The day shown; showDay shifts it and hands the repository a copy of it.
     */
    private var day = Date()
    /**
     * Starts on the selected facility alone: id is set first, and facilitiesId is then built from
     * that same id.
     */
    private var filter = CalendarEventFilter().apply {
        id = FacilitySession.SELECTED_FACILITY_ID
        facilitiesId = listOf(id)
    }
    /**
     * Kept so showDay can stop observing the previous day's data before it observes the next
     * day's.
     */
    private var dayEvents: LiveData<Resource<List<CalendarEvent>>>? = null
    /**
     * The class bound in the panel; follow rebinds the panel only while a result belongs to this
     * class.
     */
    private var selected: CalendarEvent? = null
    /**
     * The class waiting for calendar permissions, which the permission callback retries.
     */
    private var toCalendar: CalendarEvent? = null

    private val calendarPermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        val event = toCalendar
        // The add is retried only when every requested calendar permission was granted; a partial
        // grant leaves the class out of the calendar.
        if (event != null && granted.values.all { it }) onAddToCalendar(event)
    }
    /**
     * The answer is ignored: switchReminder goes on with setReminder whether or not notifications
     * are allowed.
     */
    private val notificationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_timetable, container, false)
        view.findViewById<RecyclerView>(R.id.timetableList).apply {
            layoutManager = LinearLayoutManager(context)
            // Qualified because inside apply a bare adapter would name the RecyclerView's own
            // adapter property.
            adapter = this@TimetableFragment.adapter
        }
        view.findViewById<View>(R.id.timetablePreviousDay).setOnClickListener { showDay(-1) }
        view.findViewById<View>(R.id.timetableNextDay).setOnClickListener { showDay(1) }
        view.findViewById<View>(R.id.timetableFilter).setOnClickListener {
            // The sheet gets the current filter's id; the chosen filter comes back through
            // showFilter.
            CalendarEventsFilterFragment.newInstance(filter.id).show(parentFragmentManager, "CalendarEventsFilterFragment")
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first load happens here, not in onCreateView, because showDay needs requireView and
        // viewLifecycleOwner, and both only exist once the view is created.
        showDay(0)
    }

    /** The chosen filter's classes (HomeActivity hands it on from the filter sheet). */
    fun showFilter(filter: CalendarEventFilter) {
        this.filter = filter
        // Reloads the day already shown (an offset of 0); calling this while there is no view
        // makes requireView throw.
        showDay(0)
    }

    /** The classes of the day [days] after the one shown. */
    private fun showDay(days: Int) {
        DateUtils2.addDays(day, days)
        requireView().findViewById<TextView>(R.id.timetableDay).text = DateFormatter.format(day, "EEE dd MMM")
        // Without this, a late result for the day left behind could still replace the list of the
        // new day.
        dayEvents?.removeObservers(viewLifecycleOwner)
        // The observer acts on any resource that carries data, loading ones included, and skips
        // those without data. The classes are sorted by start, so a 07:30 class lists before an
        // 18:00 one, and each is wrapped in a ClassScheduleItem keyed by its calendarId.
        dayEvents = repository.getCalendarEventsByFilter(filter, Date(day.time)).also { events ->
            events.observe(viewLifecycleOwner) { resource ->
                resource.data?.let { list ->
                    adapter.replaceClasses(list.sortedBy { it.startDate }.map { ClassScheduleItem().apply { id = it.calendarId; event = it } })
                }
            }
        }
    }

    override fun onCalendarEventSelected(event: CalendarEvent) {
        // Recorded first, so a result that follow receives later can tell whether this class is
        // still in the panel.
        selected = event
        val view = requireView()
        view.findViewById<View>(R.id.timetableSelected).visibility = View.VISIBLE
        view.findViewById<CalendarEventView>(R.id.timetableSelectedEvent).bind(event, enableCalendarButton = true, listener = this, showDay = true)
        val button = view.findViewById<Button>(R.id.timetableAction)
        // A pair of the label resource and the click action, or null when the state offers
        // nothing; for example, open spots given as null or 0 count as none, so no book button
        // appears.
        val action = actionFor(event)
        button.visibility = if (action == null) View.GONE else View.VISIBLE
        // The pair is destructured, so the button gets both the label and the click action of this
        // class.
        action?.let { (label, run) ->
            button.setText(label)
            button.setOnClickListener { run() }
        }
        val reminder = view.findViewById<Switch>(R.id.timetableReminder)
        // The listener is removed first, because setting isChecked fires it and would otherwise
        // switch the reminder of the class just bound.
        reminder.setOnCheckedChangeListener(null)
        reminder.isChecked = event.notificationEnabled
        // Only a participant of a class that has not started yet sees the switch.
        reminder.visibility = if (event.userStatus == CalendarEvent.UserStatus.Participant && event.startDate.after(Date())) View.VISIBLE else View.GONE
        // Acts only when the new position differs from the stored flag; re-checking the stored
        // value does nothing.
        reminder.setOnCheckedChangeListener { _, on -> if (on != event.notificationEnabled) switchReminder(event) }
    }

    /** What the member can do with the class now, as the class's booking state tells it (a member at the club). */
    private fun actionFor(event: CalendarEvent): Pair<Int, () -> Unit>? =
        when (val state = event.getStatus(userInFacility = true, liveOpened = true)) {
            is BookingDisplayState.LiveNow -> R.string.timetable_join_live to { joinLive(event) }
            is BookingDisplayState.WaitingSpots ->
                if ((state.spotsAvailable ?: 0) > 0) R.string.timetable_book to { follow(repository.book(event, null, false)) } else null
            is BookingDisplayState.WaitingListSize -> R.string.timetable_join_waiting_list to { follow(repository.book(event, null, false)) }
            is BookingDisplayState.BookingAvailable -> R.string.timetable_unbook to { follow(repository.unbook(event, false)) }
            is BookingDisplayState.WaitingListPosition -> R.string.timetable_leave_waiting_list to { follow(repository.removeFromWaitingList(event, false)) }
            is BookingDisplayState.LateCheckIn -> R.string.timetable_check_in to { follow(repository.bookEvent(event, true, null, false)) }
            is BookingDisplayState.CheckInOpen, is BookingDisplayState.CheckInLate ->
                R.string.timetable_check_in to { follow(CalendarEventRepository.checkInAccess(repository, event)) }
            is BookingDisplayState.CanMarkAsDone, is BookingDisplayState.CanUnMarkAsDone ->
                if (event.userStatus != CalendarEvent.UserStatus.NotParticipant) R.string.timetable_rate to { openRating(event) } else null
            else -> null
        }

    /** The outcome of a booking call: the class's row and the shown class updated, the outcome's banner. */
    private fun follow(outcome: LiveData<Resource<Outcome>>, then: (Outcome) -> Unit = {}) {
        // Each call adds its own observer, tied to the view's lifecycle, so the result is only
        // handled while the view exists.
        outcome.observe(viewLifecycleOwner) { resource ->
            val data = resource.data
            // Loading states and results without data end here: no row update and no banner.
            if (resource.status == Status.LOADING || data == null) return@observe
            adapter.updateEvent(data.event)
            // Rebinds the panel only if the member has not tapped another class meanwhile.
            if (selected?.calendarId == data.event.calendarId) onCalendarEventSelected(data.event)
            // The caller's extra step runs before the banner, once per delivered result.
            then(data)
            Bradelin.Builder(requireActivity()).showBookingStatusBradelin(data, null, null)
        }
    }

    /** The reminder switched over; its alarm set or cancelled as the stored flag now says. */
    private fun switchReminder(event: CalendarEvent) {
        // The application context is captured, so the alarm step that runs when the result arrives
        // does not depend on the fragment.
        val context = requireContext().applicationContext
        // Asks for notifications only when turning the reminder on, on Android 13 and later,
        // without the permission. The request does not wait for the answer.
        if (!event.notificationEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        // An EventSaved outcome schedules the class's alarm, and any other outcome cancels it. For
        // example, switching on a reminder that was off and getting EventSaved sets the alarm.
        follow(repository.setReminder(event)) { outcome ->
            if (outcome is Outcome.EventSaved) CalendarEventAlarms.scheduleAlarm(context, outcome.event)
            else CalendarEventAlarms.cancelAlarm(context, outcome.event)
        }
    }

    private fun openRating(event: CalendarEvent) {
        // The rating screen gets the class by these three extras only.
        startActivity(Intent(requireContext(), ClassRatingActivity::class.java)
            .putExtra("facilityId", event.facilityId)
            .putExtra("eventId", event.eventId)
            .putExtra("partitionDate", event.partitionDate))
    }

    /** Joins the live class's meeting as the member's profile names them (the video is not shown here). */
    private fun joinLive(event: CalendarEvent) {
        val context = requireContext().applicationContext
        // Runs in the view's lifecycle scope, so leaving the screen cancels the join.
        viewLifecycleOwner.lifecycleScope.launch {
            val joined = withContext(Dispatchers.IO) {
                // A missing profile or missing fields become empty strings in the join call.
                val profile = UserRepository(context, UserStorage(context), UserService(context, VersionInfo)).getUserProfileSuspend().getDataOrNull()
                MeetRepository(MeetStorage(context), MeetService(context, VersionInfo)).joinMeeting(event.eventId,
                    profile?.firstName.orEmpty(), profile?.lastName.orEmpty(), profile?.nickName.orEmpty(), profile?.pictureUrl.orEmpty(), false)
            }
            // The application context is used here because the toast can come after the call has
            // finished.
            Toast.makeText(context, if (joined.isSuccess()) R.string.timetable_live_joined else R.string.common_generic_error, Toast.LENGTH_SHORT).show()
        }
    }

    /** Writes the class into the device calendar, asking first what DeviceCalendarUtils finds missing. */
    override fun onAddToCalendar(event: CalendarEvent) {
        // The fragment's own context is used, because the dialogs below need it.
        val context = requireContext()
        DeviceCalendarUtils.addDataIntoCalendar(context, event) { result ->
            when (result) {
                DeviceCalendarResult.MissingShowUserDialog -> AlertDialog.Builder(context)
                    .setMessage(R.string.timetable_calendar_ask)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        DeviceCalendarUtils.setClassRequested(context)
                        // After OK, the choice is recorded and the add is tried again, so the next
                        // try can get past this step.
                        onAddToCalendar(event)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
                DeviceCalendarResult.MissingPermission -> {
                    // Kept for the permission callback, which retries this add.
                    toCalendar = event
                    calendarPermission.launch(arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR))
                }
                DeviceCalendarResult.MissingSelectedCalendar, DeviceCalendarResult.MissingPreferredCalendar -> {
                    val calendars = DeviceCalendarUtils.getCalendars(context)
                    // Recorded before the member picks a calendar, even if the list turns out
                    // empty or the dialog is dismissed.
                    DeviceCalendarUtils.markPreferredRequested(context)
                    if (calendars.isEmpty()) {
                        Toast.makeText(context, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
                    } else {
                        AlertDialog.Builder(context)
                            .setItems(calendars.map { it.name }.toTypedArray()) { _, which ->
                                DeviceCalendarUtils.setDefaultCalendar(context, calendars[which])
                                // The picked calendar becomes the default, and the add is retried
                                // with it.
                                onAddToCalendar(event)
                            }
                            .show()
                    }
                }
                // Any result other than the ones handled above ends in the generic error toast.
                DeviceCalendarResult.Saved -> Toast.makeText(context, R.string.timetable_calendar_added, Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(context, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
