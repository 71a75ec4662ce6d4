/*
 * Drives the Classes tab the way a member reaches it. The member signs up, launches the app, taps
 * the Classes tab and steps to a day, while StandInServer's store supplies the classes, bookings,
 * ratings and logbook. Helpers add classes to the store and step the tab's day. Others lay out the
 * timetable list to read its rows, and tap a row to get the action button shown for that class.
 * Each test then books, joins a waiting list, checks in, rates, sets a reminder, exports to a
 * calendar or joins a live class, and checks the store or the screen. The calendar database is
 * cleared before each test. The filters are deleted in a finally block.
 */
package com.solnotor.mywellness.v2.features.classes.timetable

import alarm.CalendarEventAlarmReceiver
import alarm.CalendarEventAlarms
import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountTokens
import app.cache.ChallengeCache
import com.google.gson.JsonParser
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.data.calendar.local.database.CalendarEventDatabase
import com.solnotor.mywellness.v2.data.calendar.local.database.FiltersDatabase
import com.solnotor.mywellness.v2.features.classes.filter.AddEditCalendarEventFilterActivity
import com.solnotor.mywellness.v2.features.classes.rating.ClassRatingActivity
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView
import com.solnotor.mywellness.v2.features.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import standin.server.Store
import start.AppLaunch
import testsupport.MemberAtClub
import testsupport.bringNetworkUp
import testsupport.postToStandIn
import testsupport.waitFor
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/** The Classes tab as a member at the club reaches it from the launcher, against the stand-in's calendar. */
@RunWith(RobolectricTestRunner::class)
class TimetableFragmentTest {

    @get:Rule
    val club = MemberAtClub("fac-riverside")

    /**
     * JUnit builds a new instance for each test, so today and tomorrow are read again at the start
     * of each test.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val today = LocalDate.now()
    private val tomorrow = today.plusDays(1)

    /**
     * The clearing runs on a joined thread, so it has finished before the test adds its own
     * classes.
     */
    @Before fun noClassesStored() {
        // the calendar database is one per process: each test starts with none of an earlier test's classes
        Thread { CalendarEventDatabase.getDatabase(context).clearAllTables() }.apply { start(); join() }
    }

    /** A class of the club at [time] on the given days of the week (every day by default), 45 minutes long or ending before midnight. */
    private fun addClass(id: String, name: String, time: String, more: String = "", days: String = "1,2,3,4,5,6,7", places: Int = 5) =
        StandInServer.store().addClass(JsonParser.parseString("""{"id":"$id","facilityId":"fac-riverside","name":"$name",
            "eventTypeId":"evt-$id","staffId":"staff-luca","room":"Studio 3","daysOfWeek":[$days],"startTime":"$time",
            "durationMinutes":${minOf(45, 24 * 60 - 1 - LocalTime.parse(time).toSecondOfDay() / 60)},"maxParticipants":$places$more}""").asJsonObject)

    /**
     * BASIC_ISO_DATE formats a LocalDate as eight digits (year, month, day), and the result is
     * read as an Int, the key the store uses for a class's day.
     */
    private fun partition(day: LocalDate) = day.format(DateTimeFormatter.BASIC_ISO_DATE).toInt()

    /** The members the stand-in has booked on a class that day (a test sets up bookings made elsewhere). */
    @Suppress("UNCHECKED_CAST")
    private fun bookedOn(classId: String, day: LocalDate) =
        Store::class.java.getDeclaredMethod("booked", String::class.java, Int::class.javaPrimitiveType).apply { isAccessible = true }
            .invoke(StandInServer.store(), classId, partition(day)) as MutableSet<String>

    /** A member signed up at the club; answers the member's user id. */
    private fun member(email: String): String {
        // The member's id is read back from the store by email, because the bookings and ratings
        // the tests check are keyed by that id.
        AppLaunch.signUp(email)
        return StandInServer.store().userByEmail(email).id
    }

    /** The member opens the app from the launcher and taps the Classes tab, then goes to [day]. */
    private fun classesTab(day: LocalDate = today): Activity {
        ChallengeCache.create(context).clearPermissionRequired()
        val home = AppLaunch.run()
        home.window.decorView.findViewWithTag<View>(HomeActivity.CLASSES).performClick()
        // The count is negative for past days. For yesterday it is -1, so previous-day is tapped
        // once; for tomorrow it is 1, so next-day is tapped once.
        val days = ChronoUnit.DAYS.between(today, day).toInt()
        repeat(Math.abs(days)) { home.findViewById<View>(if (days > 0) R.id.timetableNextDay else R.id.timetablePreviousDay).performClick() }
        return home
    }

    /**
     * The 1000 by 5000 layout is tall enough to make every row of a day a child. The cast fails if
     * any row is not a CalendarEventView.
     */
    private fun rows(home: Activity): List<CalendarEventView> {
        val list = home.findViewById<RecyclerView>(R.id.timetableList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) as CalendarEventView }
    }

    private fun View.name() = findViewById<TextView>(R.id.calendar_event_name).text.toString()

    /**
     * Waits until the row names include expected, then returns the whole list of names.
     */
    private fun names(home: Activity, expected: String) = waitFor({ rows(home).map { it.name() } }) { expected in it }

    /** Taps the listed class [name]: it is shown above the list with what can be done with it; answers that button. */
    private fun tap(home: Activity, name: String): Button {
        // The list loads asynchronously, so the test first waits for the row to exist. single then
        // fails if the name appears twice.
        names(home, name)
        rows(home).single { it.name() == name }.performClick()
        return home.findViewById(R.id.timetableAction)
    }

    /**
     * The label is checked before the click, so a wrong action is never triggered.
     */
    private fun Button.runs(label: String) {
        assertEquals(label, text.toString())
        performClick()
    }

    @Test
    fun theTabListsTheClubsClassesOfADayAnotherDaysAndAFiltersOnly() {
        // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, the same numbering as addClass's
        // default "1,2,3,4,5,6,7". Aqua and Boxing are today's only classes and Zumba is
        // tomorrow's.
        addClass("aqua", "Aqua", "09:00", days = "${today.dayOfWeek.value}")
        addClass("boxing", "Boxing", "19:00", days = "${today.dayOfWeek.value}")
        addClass("zumba", "Zumba", "18:00", days = "${tomorrow.dayOfWeek.value}")
        val filters = FiltersDatabase.getDatabase(context).getFiltersDao()!!
        try {
            member("timetable@club.test")
            val home = classesTab()
            assertTrue(names(home, "Boxing").containsAll(listOf("Aqua", "Boxing")))
            home.findViewById<View>(R.id.timetableNextDay).performClick()
            assertFalse("Aqua" in names(home, "Zumba"))
            home.findViewById<View>(R.id.timetablePreviousDay).performClick()
            names(home, "Aqua")

            // the member makes a filter in the editor: the club's evening start hour, a trainer and a room ticked
            home.findViewById<View>(R.id.timetableFilter).performClick()
            // The sheet's list is expected to hold one row, the default, before any filter is
            // made.
            val sheet = waitFor({ ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.calendar_filters_list) }) {
                (it?.adapter?.itemCount ?: 0) == 1
            }!!
            // Clicks the opener and builds the editor from the recorded intent. The editor's
            // options have loaded once a checkbox labelled "19:00" exists. The function then sets
            // the name and clicks each ticked label; a click toggles a box, so ticking an already
            // ticked label clears it. Finally it saves, waits for the editor to close and hands
            // RESULT_OK back to home.
            fun editor(opener: View, name: String, vararg ticked: String) {
                opener.performClick()
                val editorIntent = shadowOf(home).nextStartedActivity
                val editor = Robolectric.buildActivity(AddEditCalendarEventFilterActivity::class.java, editorIntent).setup().get()
                val choices = editor.findViewById<ViewGroup>(R.id.filter_choices)
                val boxes = waitFor({ (0 until choices.childCount).mapNotNull { choices.getChildAt(it) as? CheckBox } }) { b -> b.any { it.text == "19:00" } }
                editor.findViewById<EditText>(R.id.filter_name_input).setText(name)
                ticked.forEach { label -> boxes.single { it.text == label }.performClick() }
                editor.findViewById<Button>(R.id.filter_save).performClick()
                waitFor { editor.isFinishing }
                shadowOf(home).receiveResult(editorIntent, Activity.RESULT_OK, null)
            }
            // Lays out the sheet on each poll and looks for the row by name, throwing
            // AssertionError if none appears before waitFor gives up.
            fun row(name: String) = waitFor({
                sheet.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
                sheet.layout(0, 0, 2000, 300)
                (0 until sheet.childCount).map { sheet.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.filter_name).text == name }
            }) { it != null } ?: throw AssertionError("no filter $name")
            // The new filter ticks the 19:00 start hour, a trainer and the room "Studio 3".
            editor(ShadowDialog.getLatestDialog().findViewById(R.id.calendar_filters_add), "Evenings", "19:00", "Luca Verdi", "Studio 3")

            // then edits it in the same sheet: the morning hour instead of the evening's, and a new name
            editor(row("Evenings").findViewById(R.id.filter_edit), "Mornings", "19:00", "09:00")
            // Picking "Mornings" leaves Aqua (09:00) and drops Boxing (19:00). The wait ends once
            // Boxing is gone, and the list must then be exactly Aqua.
            row("Mornings").performClick()
            assertEquals(listOf("Aqua"), waitFor({ rows(home).map { it.name() } }) { "Boxing" !in it })
        } finally {
            // The filters are deleted even when an assertion fails, so later tests start with only
            // the default row.
            Thread { filters.getFilters().forEach { filters.deleteFilter(it.id) } }.apply { start(); join() }
        }
    }

    @Test
    fun aMemberBooksTwoClassesAndCancelsOne() {
        addClass("pilates", "Pilates", "10:00")
        addClass("core", "Core", "11:00")
        val me = member("booker@club.test")
        val home = classesTab(tomorrow)

        // each outcome shows on the class: the next thing it offers
        tap(home, "Pilates").runs("Book")
        // Booking completes asynchronously, and the button's label turning to "Cancel booking"
        // shows it has finished before the next class is tapped.
        waitFor { home.findViewById<Button>(R.id.timetableAction).text.toString() == "Cancel booking" }
        tap(home, "Core").runs("Book")
        waitFor { home.findViewById<Button>(R.id.timetableAction).text.toString() == "Cancel booking" }
        tap(home, "Pilates").runs("Cancel booking")
        waitFor { home.findViewById<Button>(R.id.timetableAction).text.toString() == "Book" }
        // The store must show Pilates cancelled and Core still booked for tomorrow.
        assertFalse(StandInServer.store().isBooked("pilates", partition(tomorrow), me))
        assertTrue(StandInServer.store().isBooked("core", partition(tomorrow), me))
    }

    @Test
    fun aMemberJoinsAFullClassesWaitingList() {
        // more is spliced into the JSON after maxParticipants, so it starts with a comma. With one
        // place, a single booking fills the class.
        addClass("barre", "Barre", "10:00", ""","waitingList":true""", places = 1)
        // bookedOn returns the store's own set, so adding an id books that user directly.
        // "user-anna" takes the only place, and the class then offers its waiting list.
        bookedOn("barre", tomorrow).add("user-anna")
        val me = member("waiting@club.test")
        val home = classesTab(tomorrow)

        tap(home, "Barre").runs("Join the waiting list")
        waitFor { StandInServer.store().isWaiting("barre", partition(tomorrow), me) }
        waitFor { home.findViewById<Button>(R.id.timetableAction).text.toString() == "Leave the waiting list" }
    }

    @Test
    fun aMemberAtTheClubChecksInToAClassAboutToStart() {
        // Ten minutes ahead. Shortly before midnight this falls on the next day, and classesTab
        // then steps to that day.
        val start = LocalDateTime.now().plusMinutes(10)
        addClass("soon", "Stretch", start.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm")))
        val me = member("checkin@club.test")
        val home = classesTab(start.toLocalDate())

        tap(home, "Stretch").runs("Check in")
        waitFor { StandInServer.store().isCheckedIn("soon", partition(start.toLocalDate()), me) }
    }

    @Test
    fun aBookedClassesReminderSetsItsAlarmWhichTheSyncMovesWithTheClass() {
        // Seconds and nanos are zeroed so the start's millis match a class time given in whole
        // minutes.
        val soon = LocalDateTime.now().plusHours(3).withSecond(0).withNano(0)
        // moved half an hour later, the class still begins on its day
        val start = if (soon.plusMinutes(30).toLocalDate() == soon.toLocalDate()) soon else soon.plusMinutes(30)
        // With zero seconds, LocalTime.toString prints HH:mm. If soon is 23:45, adding 30 minutes
        // crosses midnight, so start becomes 00:15 on the next day and the later move to 00:45
        // stays on that day.
        addClass("yoga-flow", "Yoga flow", start.toLocalTime().toString())
        addClass("zumba", "Zumba", start.toLocalTime().toString())
        member("reminder@club.test")
        val home = classesTab(start.toLocalDate())
        tap(home, "Yoga flow").runs("Book")
        // The reminder switch becomes visible only after the booking goes through.
        val reminder = home.findViewById<Switch>(R.id.timetableReminder)
        waitFor { reminder.visibility == View.VISIBLE }

        reminder.performClick()
        // The system zone is the one LocalDateTime.now used, so the millis match the class's start
        // on this device.
        val startMillis = start.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // The alarm is expected REMINDER_LEAD before the start. reminderAt gives null when no
        // reminder alarm is set, or when more than one is.
        assertEquals(startMillis - CalendarEventAlarms.REMINDER_LEAD, waitFor({ reminderAt() }) { it != null })
        // booking another class of that day leaves the reminder on
        tap(home, "Zumba").runs("Book")
        waitFor { home.findViewById<Button>(R.id.timetableAction).text.toString() == "Cancel booking" }
        // and so does My movement's list of the next classes, fetched as its tab opens
        HomeActivity.openTab(context, HomeActivity.MY_MOVEMENT)
        val movement = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        waitFor { AppLaunch.texts(movement.window.decorView).any { it.startsWith("Zumba · ") } }

        // the club moves the class half an hour later: the sync moves the reminder with it
        addClass("yoga-flow", "Yoga flow", start.plusMinutes(30).toLocalTime().toString())
        // Bringing the network up again is what runs the sync here.
        bringNetworkUp(context)
        // The moved start, 30 minutes later in millis, minus the same lead.
        val moved = startMillis + 30 * 60_000 - CalendarEventAlarms.REMINDER_LEAD
        assertEquals(moved, waitFor({ reminderAt() }) { it == moved })

        tap(home, "Yoga flow")
        reminder.performClick()
        // Toggling the switch again on the reselected class removes the alarm, so no reminder
        // alarm remains.
        assertEquals(null, waitFor({ reminderAt() }) { it == null })
    }

    /** When the class reminder's alarm goes off, if one is set. */
    private fun reminderAt() = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .singleOrNull { it.operation?.let { op -> shadowOf(op).savedIntent.action } == CalendarEventAlarmReceiver.ACTION_REMINDER }?.triggerAtTime

    /** The device's calendar provider as the export uses it: one calendar the member may write to, the events written. */
    class DeviceCalendar : ContentProvider() {
        /**
         * Each inserted row's values, in insertion order, for the assertions to read.
         */
        val events = mutableListOf<ContentValues>()
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        /**
         * Stores a copy of the values and returns the uri with the new count appended, so the
         * first insert gives ".../1".
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "${events.apply { add(ContentValues(values)) }.size}")
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                // Only queries on "calendars" get a row. The row has six values, so the export's
                // projection must name six columns, or MatrixCursor.addRow throws. The single
                // calendar has id 3 and owner access. Any other query gets an empty cursor.
                if (uri.pathSegments[0] == "calendars") addRow(arrayOf<Any>(3L, "me", "Personal", "me", "1", CalendarContract.Calendars.CAL_ACCESS_OWNER))
            }
        /**
         * update and delete report that no row changed.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun aClassIsAddedToTheDevicesCalendarOnceTheMemberAgreesAndPicksACalendar() {
        // Registers the provider under CalendarContract.AUTHORITY, so the app's content resolver
        // calls reach this instance, whose events the test then reads.
        val device = Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        addClass("spin", "Spin", "17:00")
        member("calendar@club.test")
        val home = classesTab(tomorrow)
        tap(home, "Spin")
        home.findViewById<ViewGroup>(R.id.timetableSelected).findViewById<View>(R.id.calendar_event_add_to_calendar).performClick()

        (waitFor({ ShadowDialog.getLatestDialog() as? AlertDialog }) { it != null })!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The request is polled for, because it follows the confirm click asynchronously.
        val asked = waitFor({ shadowOf(home).lastRequestedPermission }) { it != null }!!
        assertEquals(listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), asked.requestedPermissions.toList())
        shadowOf(context).grantPermissions(*asked.requestedPermissions)
        // Robolectric does not answer permission requests. The test therefore grants both
        // permissions and calls the callback itself, with one PERMISSION_GRANTED for each of the
        // two requested.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        val calendars = waitFor({ ShadowDialog.getLatestDialog() as? AlertDialog }) { it?.listView != null }!!
        // Item 0 is the provider's only calendar, id 3, which is why CALENDAR_ID 3 is asserted
        // below.
        calendars.listView.performItemClick(null, 0, 0)

        waitFor { device.events.isNotEmpty() }
        assertEquals("Spin", device.events.single().getAsString(CalendarContract.Events.TITLE))
        assertEquals(3, device.events.single().getAsInteger(CalendarContract.Events.CALENDAR_ID))
    }

    @Test
    fun aPastClassTheMemberBookedIsRatedAndGoesIntoTheLogbookAsDone() {
        addClass("yin", "Yin yoga", "10:00")
        val me = member("rater@club.test")
        // A booking made elsewhere for yesterday, so the class counts as taken part in when it is
        // rated.
        bookedOn("yin", today.minusDays(1)).add(me)
        val home = classesTab(today.minusDays(1))

        tap(home, "Yin yoga").runs("Rate the class")
        val rating = Robolectric.buildActivity(ClassRatingActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitFor { rating.findViewById<TextView>(R.id.textClassName).text == "Yin yoga" }
        val submit = rating.findViewById<Button>(R.id.buttonSubmit)
        // Submit stays disabled until a vote is chosen. Child 4, the fifth choice, gives the
        // "Classes" vote 5.
        assertFalse(submit.isEnabled)
        rating.findViewById<ViewGroup>(R.id.ratingClass).getChildAt(4).performClick()
        assertTrue(submit.isEnabled)
        submit.performClick()

        waitFor { rating.isFinishing }
        val day = partition(today.minusDays(1))
        assertEquals(5, StandInServer.store().rating("yin", day, me).getAsJsonObject("votes").get("Classes").asInt)
        // Asks for the logbook of exactly that one day. The rated booked class must be its only
        // activity.
        val logbook = postToStandIn("/Training/User/$me/GetActivities",
            """{"token":"${AccountTokens.accessToken(context)}","dateFrom":$day,"dateTo":$day}""")["data"].asJsonArray
        assertEquals("Yin yoga", logbook.single().asJsonObject["name"].asString)
    }

    @Test
    fun aMemberJoinsALiveClassThatIsAboutToStart() {
        val start = LocalDateTime.now().plusMinutes(10)
        // The flag is spliced raw into the class JSON after maxParticipants, which is why it
        // starts with a comma.
        addClass("live-hiit", "Live HIIT", start.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm")), ""","live":true""")
        member("live@club.test")
        val home = classesTab(start.toLocalDate())

        tap(home, "Live HIIT").runs("Join the live class")
        // Waits for any toast, then compares its text with the live-joined string.
        assertEquals(context.getString(R.string.timetable_live_joined), waitFor({ ShadowToast.getTextOfLatestToast() }) { it != null })
    }
}
