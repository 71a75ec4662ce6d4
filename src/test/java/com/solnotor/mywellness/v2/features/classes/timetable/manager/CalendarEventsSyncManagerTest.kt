package com.solnotor.mywellness.v2.features.classes.timetable.manager

import alarm.CalendarEventAlarmReceiver
import alarm.CalendarEventAlarms
import android.app.AlarmManager
import android.os.Looper
import app.facility.FacilitySession
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import standin.server.StandInServer
import standin.server.Store
import testsupport.StandIn
import testsupport.bringNetworkUp
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The class-events sync as the app schedules it at its start (ClubApplication): once a network is
 * up, a stored class with its reminder on that the facility has moved takes the new time, and its
 * reminder moves with it.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarEventsSyncManagerTest {

    @get:Rule val standIn = StandIn()

    @Test
    fun aRemindedClassTheFacilityMovedIsStoredAtItsNewTimeWithItsReminder() {
        val context = RuntimeEnvironment.getApplication()
        // tomorrow's class (from one in the morning on): the same class an hour ago today is in the sync's days too
        val start = LocalDateTime.now().plusHours(23).withSecond(0).withNano(0)
        // a daily class, added to the running stand-in's seed classes
        @Suppress("UNCHECKED_CAST")
        val classes = Store::class.java.getDeclaredField("classes").apply { isAccessible = true }.get(StandInServer.store()) as MutableMap<String, JsonObject>
        classes["cls-stretch"] = JsonParser.parseString("""{"id":"cls-stretch","facilityId":"fac-riverside","name":"Stretch","eventTypeId":"evt-cls-stretch",
            "startTime":"${start.toLocalTime()}","durationMinutes":45,"maxParticipants":12,"daysOfWeek":[1,2,3,4,5,6,7]}""").asJsonObject
        FacilitySession.SELECTED_FACILITY_ID = "fac-riverside"
        val newStart = Date.from(start.atZone(ZoneId.systemDefault()).toInstant())
        val partition = start.format(DateTimeFormatter.BASIC_ISO_DATE).toInt()
        // stored when the class still began half an hour earlier
        val storage = CalendarEventStorage(context)
        onIo { storage.setCalendarEvents(listOf(CalendarEvent().apply {
            calendarId = "cls-stretch_$partition"
            facilityId = "fac-riverside"
            eventId = "cls-stretch"
            eventTypeId = "evt-cls-stretch"
            partitionDate = partition
            name = "Stretch"
            startDate = Date(newStart.time - TimeUnit.MINUTES.toMillis(30))
            endDate = Date(newStart.time + TimeUnit.MINUTES.toMillis(15))
            notificationEnabled = true
        })) }

        bringNetworkUp(context)
        val deadline = System.currentTimeMillis() + 10_000
        while (onIo { storage.getCalendarEvent("cls-stretch_$partition")!!.startDate } != newStart && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }

        assertEquals(newStart, onIo { storage.getCalendarEvent("cls-stretch_$partition")!!.startDate })
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(newStart.time - CalendarEventAlarms.REMINDER_LEAD, alarm.triggerAtTime)
        assertEquals(CalendarEventAlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
    }

    /** The store is read and written off the main thread, as the app does. */
    private fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().let { e ->
        try { e.submit(Callable { block() }).get() } finally { e.shutdown() }
    }
}
