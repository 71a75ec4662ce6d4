/*
 * Schedules a periodic background job that keeps stored class events and their alarms in step with
 * the times the server reports. scheduleSync and cancelSync act on the same unique work name.
 * WorkManager runs SyncWorker, which hands off to CalendarEventSyncHelper.sync and turns its
 * Boolean into success or failure. sync reads local class events for the selected facility, keeps
 * the ones still to come that have notifications on, and fetches the same window from
 * CalendarEventService. For each local event whose matching remote event has a different start or
 * end, it writes the new times to storage and reschedules the event's alarm.
 */
package com.solnotor.mywellness.v2.features.classes.timetable.manager

import alarm.CalendarEventAlarms
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import app.util2.DateFormatter
import app.facility.FacilitySession
import kotlinx.coroutines.runBlocking
import app.calendar.mapping.buildCalendarEvent
import app.resource.ApiErrorResponse
import app.resource.ApiSuccessResponse
import app.mapping.CalendarEventService
import app.support.VersionInfo
import app.prefs.AppLogger
import app.prefs.DateUtils2
import java.util.concurrent.TimeUnit

object CalendarEventsSyncManager {

    fun scheduleSync(context: Context) {
        // Runs every 3 hours, and only while a network connection is available.
        val request = PeriodicWorkRequestBuilder<SyncWorker>(
            repeatInterval = 3,
            repeatIntervalTimeUnit = TimeUnit.HOURS
        ).setConstraints(
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        ).build()

        // KEEP leaves an already enqueued job with this name untouched, so repeated calls neither
        // duplicate the job nor restart its period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "class_events_sync_routine",
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }

    /**
     * The name must match the one used in scheduleSync, or the job keeps running.
     */
    fun cancelSync(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork(
            "class_events_sync_routine"
        )
    }

    class SyncWorker(appContext: Context, workerParams: WorkerParameters) :
        Worker(appContext, workerParams) {

        private val syncHelper = CalendarEventSyncHelper(appContext)

        /**
         * A false result from sync, whether from a fetch error or a failed write, reports failure
         * for that run.
         */
        override fun doWork(): Result {
            return if (syncHelper.sync()) Result.success() else Result.failure()
        }
    }

    private class CalendarEventSyncHelper(private val context: Context) {

        private val storage = CalendarEventStorage(context)
        private val eventRepository = CalendarEventService(context, VersionInfo)

        fun sync(): Boolean {
            AppLogger.e(
                this,
                "CalendarEventsSyncManager start"
            )
            // The facility id and both dates are read once, so the storage query and the API call
            // use the same window.
            val facilityId = FacilitySession.SELECTED_FACILITY_ID
            val startDate = DateFormatter.now()
            val endDate = DateFormatter.now().also { DateUtils2.addDays(it, 1) }

            // retrieve calendar events from db
            val localEvents =
                storage.getCalendarEvents(
                    facilityId,
                    startDate,
                    endDate,
                    arrayOf(CalendarEvent.EventType.Class)
                )

            AppLogger.e(
                this,
                "CalendarEventsSyncManager retrieve :: calendar events size -> ${localEvents.size}"
            )

            // Only events that start after startDate and have notifications enabled are kept,
            // since only their alarms can still fire. When none remain, sync returns true without
            // calling the API.
            val filteredEvents = localEvents.filter { it.startDate.after(startDate) }
                .filter { it.notificationEnabled }

            if (filteredEvents.isEmpty()) {
                AppLogger.e(
                    this,
                    "CalendarEventsSyncManager success :: [Local Calendar Event] :: is empty"
                )
                return true
            }

            // get calendar events from api
            val calendarEventRemoteList = runBlocking {
                eventRepository.getCalendarEvents(
                    facilityId,
                    startDate,
                    endDate
                )
            }

            if (calendarEventRemoteList is ApiErrorResponse) {
                AppLogger.e(
                    this,
                    "CalendarEventsSyncManager error :: [Remote Calendar Event] :: ${calendarEventRemoteList.errorMessage}"
                )
            }
            // Any response other than ApiSuccessResponse, or a success with a null body, makes
            // sync return false. Remote items for which buildCalendarEvent yields null are
            // dropped.
            val responseEvents = (calendarEventRemoteList as? ApiSuccessResponse)?.body?.mapNotNull {
                it.buildCalendarEvent(facilityId)
            } ?: return false

            // filter event should sync
            val shouldSyncEvents = mutableListOf<CalendarEvent>()
            // Events are matched by calendarId (the class and its day: a class recurs on each day
            // of the window). Local events with no remote match are left as they are.
            filteredEvents.forEach { localCalendarEvent ->
                responseEvents.find { it.calendarId == localCalendarEvent.calendarId }?.let {
                    // Example: a local class stored at 10:00–11:00 whose remote match is at
                    // 10:30–11:30 gets both times overwritten and is queued for saving. An event
                    // with identical times is skipped.
                    if (localCalendarEvent.startDate != it.startDate || localCalendarEvent.endDate != it.endDate) {
                        localCalendarEvent.startDate = it.startDate
                        localCalendarEvent.endDate = it.endDate
                        shouldSyncEvents.add(localCalendarEvent)
                    }
                }
            }

            AppLogger.e(
                this,
                "CalendarEventsSyncManager not sync list :: size = ${shouldSyncEvents.size}"
            )

            if (shouldSyncEvents.isEmpty()) {
                AppLogger.e(
                    this,
                    "CalendarEventsSyncManager success :: [Update db + alarm] :: no update required"
                )
                return true
            }

            // Only the changed events are saved. Each event's alarm is cancelled before it is
            // scheduled again with the new times.
            return try {
                // store calendar event to db
                storage.setCalendarEvents(shouldSyncEvents)

                // update calendar event alarm
                shouldSyncEvents.forEach { calendarEvent ->
                    CalendarEventAlarms.cancelAlarm(context, calendarEvent)
                    CalendarEventAlarms.scheduleAlarm(context, calendarEvent)
                }
                true
            } catch (ex: Throwable) {
                AppLogger.e(
                    this,
                    "CalendarEventsSyncManager error :: [Update db + alarm] :: ${ex.message}"
                )
                false
            }
        }
    }
}
