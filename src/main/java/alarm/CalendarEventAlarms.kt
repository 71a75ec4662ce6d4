package alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import java.util.concurrent.TimeUnit

/**
 * The reminders of the classes whose notification the user switched on: one alarm per event (by
 * its event id), REMINDER_LEAD before the class starts, that CalendarEventAlarmReceiver turns into
 * a notification. Scheduling an event again replaces its alarm; a reminder time already past fires
 * at once.
 */
object CalendarEventAlarms {

    val REMINDER_LEAD = TimeUnit.HOURS.toMillis(1)

    fun scheduleAlarm(context: Context, event: CalendarEvent) {
        val intent = reminderIntent(context, event)
            .putExtra(CalendarEventAlarmReceiver.EXTRA_NAME, event.name)
            .putExtra(CalendarEventAlarmReceiver.EXTRA_START, event.startDate.time)
            .putExtra(CalendarEventAlarmReceiver.EXTRA_ROOM, event.room)
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager(context).setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP, event.startDate.time - REMINDER_LEAD, pendingIntent
        )
    }

    fun cancelAlarm(context: Context, event: CalendarEvent) {
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, reminderIntent(context, event), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        ) ?: return
        alarmManager(context).cancel(pendingIntent)
        pendingIntent.cancel()
    }

    /** The event's own intent: its data names the event, so each event has an alarm of its own. */
    private fun reminderIntent(context: Context, event: CalendarEvent) =
        Intent(context, CalendarEventAlarmReceiver::class.java)
            .setAction(CalendarEventAlarmReceiver.ACTION_REMINDER)
            .setData(Uri.fromParts("calendarevent", event.eventId, null))

    private fun alarmManager(context: Context) =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
}
