/*
 * Mirrors app calendar events and user tasks into the device calendar through the CalendarContract
 * provider, setting each row's UID_2445 to the record's id so later writes and deletes can find it
 * again. Public add and remove calls launch on an IO coroutine scope, check readiness, call the
 * provider, then pass a DeviceCalendarResult to the optional completion on the main thread. A
 * private preferences file holds the chosen calendar as Gson JSON plus two flags for prompts
 * already shown, and checkCalendarStatus reads these before any write. The shared deletedEventIds
 * list links removal to writing: an id deleted earlier is inserted fresh rather than looked up.
 */
package com.solnotor.mywellness.v2.features.device.calendar

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.provider.CalendarContract
import android.util.Log
import app.facility.FacilitySession
import com.google.gson.annotations.SerializedName
import app.prefs.hasAllPermissions
import com.google.gson.Gson
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DeviceCalendarUtils {

    /**
     * A writable device calendar as read by getCalendars; the SerializedName keys fix the JSON
     * field names that setDefaultCalendar stores and getPreferredCalendar parses back, so renaming
     * a property leaves the stored keys unchanged while the annotation stays.
     */
    data class DeviceCalendar(
        @field:SerializedName("id")
        val id: Int,
        @field:SerializedName("name")
        val name: String,
        @field:SerializedName("accountName")
        val accountName: String,
        @field:SerializedName("ownerName")
        val ownerName: String,
        @field:SerializedName("isPrimary")
        val isPrimary: Boolean
    )

    /**
     * Outcome passed to completions; the Missing values come from the readiness checks and tell
     * the caller which setup step is still needed, while Saved, Removed and Error report the
     * provider call.
     */
    enum class DeviceCalendarResult {
        MissingShowUserDialog,
        MissingPermission,
        MissingSelectedCalendar,
        MissingPreferredCalendar,
        Saved,
        Removed,
        Error,

    }

    // Ids whose events were deleted; writing them again inserts a new event instead of updating
    private val deletedEventIds: MutableList<String> = Collections.synchronizedList(ArrayList())
    /**
     * Shared by every write and delete so provider calls run on the IO dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * One Gson instance both stores and parses the preferred calendar.
     */
    private val gson = Gson()


    /**
     * Null task fields get defaults: a missing id or name becomes empty, and a missing start or
     * end time becomes 0 millis, the epoch; the task id becomes the event UID used for later
     * updates and removal.
     */
    fun addTaskIntoCalendar(context: Context, userTask: UserTask, completion: ((DeviceCalendarResult) -> Unit)?) {
        writeEvent(
            context = context,
            id = userTask.id ?: "",
            title = userTask.name ?: "",
            startDateInMills = userTask.actualizedStartDateTime?.time ?: 0,
            endDateInMills = userTask.actualizedEndDateTime?.time ?: 0,
            location = userTask.facilityName ?: "",
            description = userTask.reminderNotes ?: "",
            completion = completion
        )
    }


    /**
     * Uses event.calendarId as the UID, so removeFromCalendar must get an event with the same
     * calendarId to delete what this wrote; the description is always empty.
     */
    fun addDataIntoCalendar(context: Context, event: CalendarEvent, completion: ((DeviceCalendarResult) -> Unit)? = null) {
        writeEvent(
            context = context,
            id = event.calendarId,
            title = event.name,
            startDateInMills = event.startDate.time,
            endDateInMills = event.endDate.time,
            location = buildEventLocation(event),
            description = "",
            completion = completion
        )
    }


    /**
     * With an active facility session and a facility: both description and bottomText blank gives
     * the room, only description blank gives bottomText, both set gives bottomText then
     * description, e.g. "Milan" and "Main Club" become "Milan Main Club", and only bottomText
     * blank keeps the description. Otherwise the room is used.
     */
    private fun buildEventLocation(event: CalendarEvent): String {
        val facility = event.facility
        return if (FacilitySession.hasActiveFacility() && facility != null) {
            var facilityName = facility.description
            val facilityCity = facility.bottomText

            if (facilityName.isBlank() && facilityCity.isBlank()) {
                facilityName = event.room
            } else if (facilityName.isBlank() && !facilityCity.isBlank()) {
                facilityName = facilityCity
            } else if (!facilityName.isBlank() && !facilityCity.isBlank()) {
                facilityName = facilityCity + " " + facilityName
            }

            facilityName
        } else event.room
    }



    /**
     * Runs the provider query on the calling thread, unlike the write and remove calls; returns -1
     * when no event carries the task's id or the query fails.
     */
    fun findEventIdForTask(context: Context, userTask: UserTask): Int =
        queryEventId(context, userTask.id ?: "")

    /**
     * A readiness failure from checkCalendarStatus skips the provider; otherwise the row is
     * updated when an event with this UID exists and inserted when not. The completion, if any,
     * runs on the main thread for every outcome.
     */
    private fun writeEvent(
        context: Context,
        id: String,
        title: String,
        startDateInMills: Long,
        endDateInMills: Long,
        location: String,
        description: String,
        completion: ((DeviceCalendarResult) -> Unit)?
    ) {
        scope.launch {
            // A non-null status means setup is incomplete, and that status becomes the result.
            val result = checkCalendarStatus(context) ?: run {
                // Read again because the calendar is needed for CALENDAR_ID; if it is gone since
                // the check, the fallback below reports MissingSelectedCalendar.
                getPreferredCalendar(context)?.let { calendar ->
                    val values = buildValues(calendar).apply {
                        put(CalendarContract.Events.UID_2445, id)
                        put(CalendarContract.Events.TITLE, title)
                        put(CalendarContract.Events.DTSTART, startDateInMills)
                        put(CalendarContract.Events.DTEND, endDateInMills)
                        put(CalendarContract.Events.EVENT_LOCATION, location)
                        put(CalendarContract.Events.DESCRIPTION, description)
                    }

                    // An id in deletedEventIds skips the lookup and forces an insert. Example:
                    // after removeTaskFromCalendar deleted "t1", adding "t1" again gives eventId
                    // -1, so a new row is inserted.
                    val eventId = if (deletedEventIds.contains(id)) -1 else queryEventId(context, id)
                    var saved = true
                    // Only a positive provider id counts as found; -1 for no match or a failed
                    // query and 0 for a null _ID both lead to insert.
                    if (eventId > 0) {
                        try {
                            // Updates every row whose UID equals id, and since CALENDAR_ID is in
                            // the values, each is moved to the currently preferred calendar.
                            val update = context.contentResolver.update(
                                CalendarContract.Events.CONTENT_URI,
                                values, CalendarContract.Events.UID_2445 + " =?", arrayOf(id)
                            )

                            Log.d("DeviceCalendarUtils", "Updated to calendar $update")
                        } catch (e: Exception) {
                            Log.e("DeviceCalendarUtils", "Error updating to calendar", e)
                            saved = false
                        }
                    } else {
                        try {
                            val insert = context.contentResolver.insert(
                                CalendarContract.Events.CONTENT_URI,
                                values
                            )
                            Log.d("DeviceCalendarUtils", "Saved to calendar $insert")
                            // Once re-inserted, the id leaves the deleted list so its next write
                            // goes back to query-then-update.
                            deletedEventIds.remove(id)
                        } catch (e: Exception) {
                            Log.e("DeviceCalendarUtils", "Error saving to calendar", e)
                            saved = false
                        }
                    }
                    // Insert and update failures are logged, and the result is Error.
                    if (saved) DeviceCalendarResult.Saved else DeviceCalendarResult.Error
                } ?: run {
                    // Reached only when the preferred calendar could not be read after the status
                    // check passed.
                    DeviceCalendarResult.MissingSelectedCalendar
                }
            }
            // The result is computed on IO; only the completion is switched to the main thread.
            withContext(Dispatchers.Main) {
                completion?.invoke(result)
            }
        }
    }

    /**
     * Columns shared by insert and update: target calendar, not all-day, the device's current
     * default time zone for DTSTART and DTEND, and default access level.
     */
    private fun buildValues(calendar: DeviceCalendar): ContentValues {
        return ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendar.id)
            put(CalendarContract.Events.ALL_DAY, 0)
            put(CalendarContract.Events.EVENT_TIMEZONE, Calendar.getInstance().timeZone.id)
            put(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_DEFAULT)
        }
    }

    /**
     * All calendar settings live in the "DeviceCalendar" private preferences file, which
     * clearPreferences wipes entirely.
     */
    private fun getPreferences(context: Context) =
        context.getSharedPreferences("DeviceCalendar", Context.MODE_PRIVATE)

    /**
     * Returns the event id for the given event record
     *
     * -1 is returned if no event was found
     */
    private fun queryEventId(context: Context, id: String): Int {
        // Stays -1 if the query throws, returns no cursor, or yields no row whose UID matches.
        var result = -1
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI, arrayOf(
                    CalendarContract.Events._ID,
                    CalendarContract.Events.UID_2445
                ),
                CalendarContract.Events.UID_2445 + " =?", arrayOf(id), null
            )
            if (cursor?.moveToFirst() == true) {
                val idIndex: Int = cursor.getColumnIndex(
                    CalendarContract.Events._ID
                )
                val uidIndex: Int = cursor.getColumnIndex(
                    CalendarContract.Events.UID_2445
                )
                do {
                    // A null _ID reads as 0, which writeEvent does not treat as found.
                    val eventId = if (cursor.isNull(idIndex)) 0L else cursor.getLong(idIndex)
                    val uid = if (cursor.isNull(uidIndex)) "" else cursor.getString(uidIndex) ?: ""
                    // The selection already filters by UID; this picks the first row whose UID is
                    // exactly id, and its Long id is narrowed to Int.
                    if (uid == id) {
                        result = eventId.toInt()
                        break
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            Log.d("DeviceCalendarUtils", "Error searching calendar event", e)
        } finally {
            // Closed on every path, including after an exception.
            cursor?.close()
        }

        return result;
    }

    /**
     * Deletes by event.calendarId, the UID addDataIntoCalendar wrote.
     */
    fun removeFromCalendar(context: Context, event: CalendarEvent, completion: ((DeviceCalendarResult) -> Unit)? = null) {
        removeDataIntoCalendar(context = context, id = event.calendarId, completion = completion)
    }
    /**
     * A null task id becomes an empty UID for the delete.
     */
    fun removeTaskFromCalendar(context: Context, userTask: UserTask, completion: ((DeviceCalendarResult) -> Unit)?) {
        removeDataIntoCalendar(context = context, id = userTask.id ?: "", completion = completion)
    }

    /**
     * Needs only calendar permission, unlike writes: the prompt and preferred-calendar checks are
     * skipped, and the delete is not limited to the preferred calendar.
     */
    private fun removeDataIntoCalendar(context: Context, id: String, completion: ((DeviceCalendarResult) -> Unit)?) {
        scope.launch {
            val result = when {
                hasCalendarPermission(context).not() -> DeviceCalendarResult.MissingPermission
                else -> {
                    var removed = true
                    try {
                        // delete returns the number of rows removed; zero rows is still reported
                        // as Removed.
                        val delete = context.contentResolver.delete(
                            CalendarContract.Events.CONTENT_URI,
                            CalendarContract.Events.UID_2445 + " =?", arrayOf(id)
                        )
                        // Only a delete that removed rows marks the id, so the next write for it
                        // inserts without a lookup.
                        if (delete > 0) {
                            deletedEventIds.add(id)
                        }
                        Log.d("DeviceCalendarUtils", "Deleted to calendar $delete")
                    } catch (e: Exception) {
                        Log.e("DeviceCalendarUtils", "Error deleting to calendar", e)
                        removed = false
                    }
                    // Delete failures are logged, and the result is Error.
                    if (removed) DeviceCalendarResult.Removed else DeviceCalendarResult.Error
                }
            }
            withContext(Dispatchers.Main) {
                completion?.invoke(result)
            }
        }
    }

    /**
     * Both flags read false until their setter runs, and clearPreferences resets both.
     */
    fun isClassRequested(context: Context): Boolean = getPreferences(context).getBoolean("calendarClassRequested", false)
    fun isPreferredRequested(context: Context): Boolean = getPreferences(context).getBoolean("calendarPreferredRequested", false)

    /**
     * Removes both prompt flags and the stored preferred calendar; apply writes asynchronously.
     */
    fun clearPreferences(context: Context) {
        getPreferences(context).edit().apply {
            clear()
            apply()
        }
    }

    /**
     * After this, checkCalendarStatus no longer returns MissingShowUserDialog.
     */
    fun setClassRequested(context: Context) {
        getPreferences(context).edit().apply {
            putBoolean("calendarClassRequested", true)
            apply()
        }
    }

    /**
     * Switches a missing calendar from MissingSelectedCalendar to MissingPreferredCalendar in
     * checkCalendarStatus.
     */
    fun markPreferredRequested(context: Context) {
        getPreferences(context).edit().apply {
            putBoolean("calendarPreferredRequested", true)
            apply()
        }
    }




    /**
     * Checks in a fixed order and returns the first unmet step, or null when a write can go ahead;
     * without the first prompt flag even a granted permission gives MissingShowUserDialog.
     * Example: prompt shown, permission granted, no stored calendar and markPreferredRequested
     * never called gives MissingSelectedCalendar; after markPreferredRequested it gives
     * MissingPreferredCalendar.
     */
    fun checkCalendarStatus(context: Context): DeviceCalendarResult? {
        return when {
           isClassRequested(context).not() -> DeviceCalendarResult.MissingShowUserDialog
           hasCalendarPermission(context).not() -> DeviceCalendarResult.MissingPermission
           getPreferredCalendar(context) == null && isPreferredRequested(context).not() -> DeviceCalendarResult.MissingSelectedCalendar
           getPreferredCalendar(context) == null && isPreferredRequested(context) -> DeviceCalendarResult.MissingPreferredCalendar
            else -> null
        }
    }

    /**
     * Both read and write calendar permissions are required; either one missing counts as no
     * permission.
     */
    fun hasCalendarPermission(context: Context): Boolean {
        return context.hasAllPermissions(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
    }

    /**
     * Returns an empty list without permission or when the query fails, and leaves out calendars
     * below contributor access.
     */
    fun getCalendars(context: Context): List<DeviceCalendar> {
        if (hasCalendarPermission(context).not()) {
            return emptyList()
        }

        val result = mutableListOf<DeviceCalendar>()
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                arrayOf(
                    CalendarContract.Calendars._ID,
                    CalendarContract.Calendars.ACCOUNT_NAME,
                    CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                    CalendarContract.Calendars.OWNER_ACCOUNT,
                    CalendarContract.Calendars.IS_PRIMARY,
                    CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL
                ),
                null, null, null
            )
            if (cursor?.moveToFirst() == true) {
                val idIndex = cursor.getColumnIndex(CalendarContract.Calendars._ID)
                val nameIndex = cursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)
                val accountIndex = cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME)
                val ownerIndex = cursor.getColumnIndex(CalendarContract.Calendars.OWNER_ACCOUNT)
                val primaryIndex = cursor.getColumnIndex(CalendarContract.Calendars.IS_PRIMARY)
                val accessLevelIndex = cursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL)

                // Without an _ID column no calendar can be identified, so the list is returned
                // empty.
                if (idIndex == -1) {
                    return result
                }

                do {
                    val id = cursor.getLong(idIndex)
                    val name = if (cursor.isNull(nameIndex)) "" else cursor.getString(nameIndex) ?: ""
                    val accountName = if (cursor.isNull(accountIndex)) "" else cursor.getString(accountIndex) ?: ""
                    val ownerName = if (cursor.isNull(ownerIndex)) "" else cursor.getString(ownerIndex) ?: ""
                    // IS_PRIMARY is read as text and counts as primary only when it equals "1";
                    // null reads as not primary.
                    val isPrimary = if (cursor.isNull(primaryIndex)) "" else cursor.getString(primaryIndex) ?: ""
                    // A null access level becomes 0, which is not in the writable set below, so
                    // such calendars are skipped.
                    val accessLevel = if (cursor.isNull(accessLevelIndex)) 0 else cursor.getInt(accessLevelIndex)

                    // Only calendars the user can write events into
                    if (arrayOf(
                            CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR,
                            CalendarContract.Calendars.CAL_ACCESS_EDITOR,
                            CalendarContract.Calendars.CAL_ACCESS_OWNER,
                            CalendarContract.Calendars.CAL_ACCESS_ROOT
                        ).contains(accessLevel).not()) {
                        continue
                    }

                    // The provider's Long _ID is narrowed to Int for storage and later use as
                    // CALENDAR_ID.
                    val calendar = DeviceCalendar(
                        id = id.toInt(),
                        name = name,
                        accountName = accountName,
                        ownerName = ownerName,
                        isPrimary = isPrimary == "1"
                    )
                    result.add(calendar)
                    Log.e("DeviceCalendarUtils", calendar.toString())
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            Log.d("DeviceCalendarUtils", "Error fetch calendar", e)
        } finally {
            cursor?.close()
        }

        return result;
    }

    /**
     * Replaces any earlier choice; writeEvent and checkCalendarStatus read it back through
     * getPreferredCalendar.
     */
    fun setDefaultCalendar(context: Context, deviceCalendar: DeviceCalendar) {
        getPreferences(context).edit().apply {
            putString("preferredCalendar", gson.toJson(deviceCalendar))
            apply()
        }
    }

    /**
     * After this, checkCalendarStatus reports a missing calendar again, as
     * MissingPreferredCalendar once markPreferredRequested has run.
     */
    fun clearDefaultCalendar(context: Context) {
        getPreferences(context).edit().apply {
            remove("preferredCalendar")
            apply()
        }
    }

    /**
     * A missing value is parsed as an empty string, for which Gson returns null; any parse
     * exception also yields null.
     */
    fun getPreferredCalendar(context: Context): DeviceCalendar? {
        val calendarString = getPreferences(context).getString("preferredCalendar", null) ?: ""
        return try {
            gson.fromJson<DeviceCalendar>(calendarString, DeviceCalendar::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
