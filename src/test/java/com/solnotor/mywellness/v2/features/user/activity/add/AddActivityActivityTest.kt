/*
 * Drives the add-activity form end to end. The home screen's info button starts
 * AddActivityActivity, and the test fills in outdoor, duration, distance, date and start time,
 * then saves. It then reads that day's logbook back through postToStandIn and checks the stored
 * entry. MemberAtClub supplies a member of the facility, and AppLaunch.home opens the home screen
 * for the given account.
 */
package com.solnotor.mywellness.v2.features.user.activity.add

import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TimePicker
import app.account.AccountTokens
import app.prefs.DateUtils2
import com.google.gson.JsonObject
import com.solnotor.clubcoops.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppLaunch
import testsupport.MemberAtClub
import testsupport.postToStandIn
import testsupport.waitFor
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AddActivityActivityTest {

    @get:Rule
    val club = MemberAtClub("fac-riverside")

    @Test
    fun theFormsDurationDistanceDayAndStartTimeAreRecordedWithTheActivity() {
        val home = AppLaunch.home("form@club.test")
        val screen = home.window.decorView
        // Waits until the home screen shows its loaded content before clicking the info button.
        waitFor({ AppLaunch.texts(screen) }) { "Discover yoga" in it }
        screen.findViewById<View>(R.id.picture_info_button).performClick()
        // Under Robolectric the click only records the next intent, so the started activity is
        // built from that intent by hand.
        val add = Robolectric.buildActivity(AddActivityActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val save = add.findViewById<View>(R.id.addActivitySave)
        // Waits for Save to become enabled before the form is filled and saved.
        waitFor { save.isEnabled }

        // yesterday from 07:30, 45 minutes and 7.5 km, outdoors
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        add.findViewById<View>(R.id.addActivityOutdoor).performClick()
        add.findViewById<EditText>(R.id.addActivityDuration).setText("45")
        add.findViewById<EditText>(R.id.addActivityDistance).setText("7.5")
        add.findViewById<DatePicker>(R.id.addActivityDate)
            .updateDate(yesterday[Calendar.YEAR], yesterday[Calendar.MONTH], yesterday[Calendar.DAY_OF_MONTH])
        add.findViewById<TimePicker>(R.id.addActivityStartTime).apply { hour = 7; minute = 30 }
        save.performClick()
        // isFinishing turning true after the click is taken as the sign that the save went
        // through.
        waitFor { add.isFinishing }

        // the stand-in's logbook of yesterday holds it
        val context = RuntimeEnvironment.getApplication()
        val token = AccountTokens.accessToken(context)
        val userId = AccountTokens.getUserId(context, AccountTokens.getLoggedAccount(context))
        // Passing the same day number as both dateFrom and dateTo asks the server for that one
        // day.
        val day = DateUtils2.toDateInt(yesterday.time)
        val logbook = postToStandIn("/Training/User/$userId/GetActivities", """{"token":"$token","dateFrom":$day,"dateTo":$day}""")
        val entry = logbook["data"].asJsonArray.single().asJsonObject
        assertEquals("Morning Yoga", entry["name"].asString)
        // The 45 minutes typed in the form are stored as seconds: 45 × 60 = 2700.
        assertEquals(2700, entry["duration"].asInt)
        // performedOn comes back as an ISO instant. Formatting it in the default time zone as
        // yyyyMMdd HH:mm must give the chosen day followed by 07:30.
        assertEquals("$day 07:30", SimpleDateFormat("yyyyMMdd HH:mm").format(Date.from(Instant.parse(entry["performedOn"].asString))))
        // Each property is flattened to a "name value unit" string in server order: the 7.5 km
        // distance first, then the duration again as 2700.0 seconds, where printing the double
        // adds ".0".
        assertEquals(listOf("HDistance 7.5 Km", "Duration 2700.0 Sec"), entry["properties"].asJsonArray.map {
            (it as JsonObject).let { p -> "${p["physicalProperty"].asString} ${p["value"].asDouble} ${p["um"].asString}" }
        })
    }
}
