package com.solnotor.mywellness.v2.features.home.mymovement

import android.view.View
import android.widget.Button
import app.account.AccountTokens
import app.cache.ChallengeCache
import com.solnotor.mywellness.v2.features.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppLaunch
import testsupport.MemberAtClub
import testsupport.postToStandIn
import testsupport.waitFor
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The My movement tab as a member of Riverside reaches it from the launcher, with the stand-in up. */
@RunWith(RobolectricTestRunner::class)
class MyMovementTest {

    @get:Rule
    val club = MemberAtClub("fac-riverside")

    private val context get() = RuntimeEnvironment.getApplication()

    /** A member of the club (joined on the stand-in, as the facility set-up does) past the set-up. */
    private fun member(email: String) {
        AppLaunch.signUp(email)
        standIn("/Core/User/v1/JoinFacility", """"facilityId":"fac-riverside"""")
        ChallengeCache.create(context).clearPermissionRequired()
    }

    private fun standIn(path: String, fields: String) =
        postToStandIn(path, """{"token":"${AccountTokens.accessToken(context)}",$fields}""")

    /** The launcher, then a tap on the My movement tab. */
    private fun openMyMovement(): HomeActivity {
        val home = AppLaunch.run() as HomeActivity
        home.window.decorView.findViewWithTag<Button>(HomeActivity.MY_MOVEMENT).performClick()
        return home
    }

    private fun texts(home: HomeActivity, wanted: (List<String>) -> Boolean) =
        waitFor({ AppLaunch.texts(home.window.decorView) }, wanted)

    private fun tap(home: HomeActivity, text: String) {
        fun find(view: View): View? = when {
            view is android.widget.TextView && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(home.window.decorView)!!.performClick()
    }

    /** The next day (tomorrow on) that a seeded class of these days of the week takes place. */
    private fun nextDay(vararg daysOfWeek: Int): LocalDate =
        generateSequence(LocalDate.now().plusDays(1)) { it.plusDays(1) }.first { it.dayOfWeek.value in daysOfWeek }

    @Test
    fun theBookedClassesAreShownAndATapOpensTheClassesTab() {
        member("booked@club.test")
        for ((classId, day) in listOf("cls-spinning" to nextDay(1, 3, 5), "cls-yoga" to nextDay(2, 4, 6))) {
            standIn("/Core/CalendarEvent/v1/Book", """"classId":"$classId","partitionDate":${day.format(DateTimeFormatter.BASIC_ISO_DATE)}""")
        }
        val home = openMyMovement()

        val texts = texts(home) { shown -> shown.count { it.startsWith("Spinning · ") || it.startsWith("Morning Yoga · ") } == 2 }
        assertTrue(texts.toString(), texts.containsAll(listOf("Coming up", "Next classes")))
        tap(home, texts.first { it.startsWith("Spinning · ") })
        assertEquals(HomeActivity.CLASSES, shadowOf(home).nextStartedActivity.getStringExtra(HomeActivity.EXTRA_TAB))
    }
}
