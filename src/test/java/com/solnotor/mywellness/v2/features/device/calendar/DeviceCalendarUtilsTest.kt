/*
 * Tests DeviceCalendarUtils' export against DeviceEvents, an in-memory calendar provider
 * registered under CalendarContract's authority that keeps events by their UID. write turns the
 * callback-based addDataIntoCalendar into a blocking call returning its DeviceCalendarResult. The
 * first test walks through the checks in the order they are made, and nothing is written until
 * every check passes. It then saves a class twice, expecting one updated event, and removes it.
 * The second test removes a saved class and adds it back, then checks that a further write updates
 * that event instead of adding another.
 */
package com.solnotor.mywellness.v2.features.device.calendar

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract.AUTHORITY
import android.provider.CalendarContract.Events
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.device.calendar.DeviceCalendarUtils.DeviceCalendarResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.waitFor
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DeviceCalendarUtilsTest {

    /** The device's calendar provider, as far as the export uses it: events kept by their UID. */
    class DeviceEvents : ContentProvider() {
        /**
         * The stored events in insertion order. An event's _ID is its position plus one.
         */
        val events = mutableListOf<ContentValues>()
        /**
         * Only the first selection argument is compared with the UID, and the selection text is
         * ignored. Null args match only events that have no UID.
         */
        private fun withUid(args: Array<String>?) = events.filter { it.getAsString(Events.UID_2445) == args?.get(0) }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            events.add(ContentValues(values))
            // The returned id is the new count, so the first insert gives ".../1".
            return ContentUris.withAppendedId(uri, events.size.toLong())
        }
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(Events._ID, Events.UID_2445)).apply {
                // Every event with the UID is returned, with _ID taken from its position. After a
                // delete, the ids of later events drop by one.
                withUid(args).forEach { addRow(arrayOf<Any>(events.indexOf(it) + 1L, it.getAsString(Events.UID_2445))) }
            }
        /**
         * Merges the new values into every matching event and reports how many matched.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int =
            withUid(args).onEach { it.putAll(values) }.size
        /**
         * Removes every event with the UID and reports how many were removed.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int =
            withUid(args).also { events.removeAll(it) }.size
    }

    private val context = RuntimeEnvironment.getApplication()

    /**
     * The result arrives through the callback, so waitFor polls until it is set, after which
     * result is never null.
     */
    private fun write(event: CalendarEvent): DeviceCalendarResult {
        var result: DeviceCalendarResult? = null
        DeviceCalendarUtils.addDataIntoCalendar(context, event) { result = it }
        waitFor { result != null }
        return result!!
    }

    @Test
    fun aClassIsWrittenOnceToThePreferredCalendarOnlyPastTheChecksInTheirOrder() {
        val provider = Robolectric.setupContentProvider(DeviceEvents::class.java, AUTHORITY)
        val spinning = CalendarEvent().apply {
            calendarId = "class-1"; name = "Spinning"; room = "Studio 2"
            startDate = Date(3_600_000); endDate = Date(7_200_000)
        }

        // Nothing has been requested, granted or chosen yet, so each call below clears one check
        // and moves to the next result, in this order: dialog, permission, selected calendar,
        // preferred calendar.
        assertEquals(DeviceCalendarResult.MissingShowUserDialog, write(spinning))
        DeviceCalendarUtils.setClassRequested(context)
        assertEquals(DeviceCalendarResult.MissingPermission, write(spinning))
        shadowOf(context).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        assertEquals(DeviceCalendarResult.MissingSelectedCalendar, write(spinning))
        DeviceCalendarUtils.markPreferredRequested(context)
        assertEquals(DeviceCalendarResult.MissingPreferredCalendar, write(spinning))
        // No check has passed fully yet, so no event has been written.
        assertEquals(0, provider.events.size)

        // 7 is the calendar's first argument and shows up below as the event's CALENDAR_ID.
        DeviceCalendarUtils.setDefaultCalendar(context, DeviceCalendarUtils.DeviceCalendar(7, "Home", "me", "me", true))
        // Once every check passes, the status check returns null.
        assertNull(DeviceCalendarUtils.checkCalendarStatus(context))
        assertEquals(DeviceCalendarResult.Saved, write(spinning))
        spinning.room = "Studio 3"
        // The class is written again with a changed room.
        assertEquals(DeviceCalendarResult.Saved, write(spinning))

        // the second write updates the class's event instead of adding one
        val saved = provider.events.single()
        // single proves that the second write updated the first event instead of adding a new one.
        assertEquals(7, saved.getAsInteger(Events.CALENDAR_ID))
        assertEquals("Spinning", saved.getAsString(Events.TITLE))
        assertEquals("Studio 3", saved.getAsString(Events.EVENT_LOCATION))
        // DTSTART is the start date's millis as given, here 3_600_000.
        assertEquals(3_600_000L, saved.getAsLong(Events.DTSTART))

        var removed: DeviceCalendarResult? = null
        DeviceCalendarUtils.removeFromCalendar(context, spinning) { removed = it }
        waitFor { removed != null }
        // Removal deletes the event by its UID, so the provider ends up empty.
        assertEquals(DeviceCalendarResult.Removed, removed)
        assertEquals(0, provider.events.size)
    }

    @Test
    fun aClassRemovedAndAddedBackIsThenUpdatedNotAddedAgain() {
        val provider = Robolectric.setupContentProvider(DeviceEvents::class.java, AUTHORITY)
        DeviceCalendarUtils.setClassRequested(context)
        shadowOf(context).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        DeviceCalendarUtils.markPreferredRequested(context)
        DeviceCalendarUtils.setDefaultCalendar(context, DeviceCalendarUtils.DeviceCalendar(7, "Home", "me", "me", true))
        val pilates = CalendarEvent().apply {
            calendarId = "class-2"; name = "Pilates"; room = "Studio 1"
            startDate = Date(3_600_000); endDate = Date(7_200_000)
        }
        assertEquals(DeviceCalendarResult.Saved, write(pilates))
        var removed: DeviceCalendarResult? = null
        DeviceCalendarUtils.removeFromCalendar(context, pilates) { removed = it }
        waitFor { removed != null }

        // After removal, a write adds the class back and reports Saved.
        assertEquals(DeviceCalendarResult.Saved, write(pilates))
        pilates.room = "Studio 4"
        assertEquals(DeviceCalendarResult.Saved, write(pilates))
        // A single event carrying the new room shows that the last write updated the re-added
        // event.
        assertEquals("Studio 4", provider.events.single().getAsString(Events.EVENT_LOCATION))
    }
}
