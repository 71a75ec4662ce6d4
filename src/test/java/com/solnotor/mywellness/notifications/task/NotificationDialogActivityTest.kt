/*
 * Starts NotificationDialogActivity from a task notification's JSON payload. It checks that an
 * AlertDialog fragment shows the task, its start time and its place, and that the activity
 * finishes once the dialog's positive button is pressed. An unparseable payload makes the activity
 * finish during setup without adding any fragment.
 */
package com.solnotor.mywellness.notifications.task

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NotificationDialogActivityTest {

    @Test
    fun taskNotificationShowsTheTaskAndClosesWithItsDialog() {
        val json = """{"Topic":"Reminder","TaskId":"t1","TaskName":"Posture check","FacilityName":"Rome Club",
            "StaffName":"Anna","TaskDate":20261216,"TaskStartHour":18,"TaskStartMinute":30}"""
        // The JSON goes into the intent as a raw string; whether it parses shows up only when the
        // activity starts.
        val intent = NotificationDialogActivity.createIntent(RuntimeEnvironment.getApplication(), json)
        val activity = Robolectric.buildActivity(NotificationDialogActivity::class.java, intent).setup().get()
        // Idling the main looper lets pending work, such as the fragment transaction, run before
        // the fragments are read.
        ShadowLooper.idleMainLooper()

        val fragment = activity.supportFragmentManager.fragments.single() as DialogFragment
        val dialog = fragment.requireDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.startsWith("Posture check\n"))
        // TaskStartHour 18 and TaskStartMinute 30 appear as 18:30, and the message ends with the
        // facility line and the staff line.
        assertTrue(message, message.contains("18:30") && message.endsWith("Rome Club\nAnna"))
        assertFalse(activity.isFinishing)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The finish follows the button press only after the looper has run the queued work.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unreadablePayloadClosesAtOnce() {
        val intent = NotificationDialogActivity.createIntent(RuntimeEnvironment.getApplication(), "{not json")
        val activity = Robolectric.buildActivity(NotificationDialogActivity::class.java, intent).setup().get()
        // setup() has returned, yet the activity is already finishing and has shown no dialog.
        assertTrue(activity.isFinishing)
        assertEquals(0, activity.supportFragmentManager.fragments.size)
    }
}
