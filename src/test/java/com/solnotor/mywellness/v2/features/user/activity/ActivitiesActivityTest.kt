/*
 * Walks the activity picker end to end. It lists a facility's activities, and tapping one starts
 * AddActivityActivity for a result with that activity's id. Saving there finishes with RESULT_OK,
 * and the picker passes that result on and closes. The test then asks the server, through
 * UserService, for today's logbook and expects the picked activity in it.
 */
package com.solnotor.mywellness.v2.features.user.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.facility.FacilitySession
import app.prefs.DateUtils2
import app.resource.ApiSuccessResponse
import app.support.VersionInfo
import app.user.remote.UserService
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.user.activity.add.AddActivityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppLaunch
import testsupport.StandIn
import testsupport.signInOnStandIn
import testsupport.waitFor
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ActivitiesActivityTest {

    @get:Rule val standIn = StandIn()

    @Test
    fun aPickedActivityIsRecordedInTheLogbookAndThePickerClosesWithIt() {
        signInOnStandIn("pia@example.org")
        FacilitySession.SELECTED_FACILITY_ID = "fac-riverside"
        val picker = Robolectric.buildActivity(ActivitiesActivity::class.java,
            ActivitiesActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        val screen = picker.window.decorView
        // The list loads asynchronously, so the test waits for one known title before checking the
        // other texts.
        waitFor({ AppLaunch.texts(screen) }) { "Morning Yoga" in it }
        assertTrue(AppLaunch.texts(screen).containsAll(listOf("Classes", "Spinning")))

        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { (it as? TextView)?.text == "Morning Yoga" }.performClick()
        val started = shadowOf(picker).nextStartedActivityForResult
        // 30 is the request code the picker uses for the add screen; receiveResult below passes
        // the same started intent back to it.
        assertEquals(30, started.requestCode)
        assertEquals("cls-yoga", started.intent.getStringExtra(AddActivityActivity.EXTRA_PHYSICAL_ACTIVITY_ID))

        // the activity is looked up, done in the gym, saved
        val add = Robolectric.buildActivity(AddActivityActivity::class.java, started.intent).setup().get()
        val save = add.findViewById<View>(R.id.addActivitySave)
        // Save is enabled only after the activity has been looked up, so the test waits for that
        // before choosing the gym and saving.
        waitFor({ save.isEnabled }) { it }
        add.findViewById<View>(R.id.addActivityGym).performClick()
        save.performClick()
        waitFor({ add.isFinishing }) { it }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)

        // the picker hands the result on and closes
        shadowOf(picker).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        // receiveResult runs the picker's result handling at once, so the picker can be checked as
        // finishing straight after.
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)

        // the user's logbook of today holds it, at the facility
        val today = DateUtils2.toDateInt(Date())
        val logbook = UserService(RuntimeEnvironment.getApplication(), VersionInfo).getActivities(today, today)
        assertEquals(listOf("Morning Yoga"), (logbook as ApiSuccessResponse).body.map { it.name })
    }
}
