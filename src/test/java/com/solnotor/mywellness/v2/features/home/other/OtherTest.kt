package com.solnotor.mywellness.v2.features.home.other

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.cache.ChallengeCache
import app.facility.FacilitySession
import app.support.VersionInfo
import app.user.remote.UserService
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.survey.SurveyActivity
import com.solnotor.mywellness.survey.model.SurveyConfig
import com.solnotor.mywellness.v2.features.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import standin.server.Store
import start.AppLaunch
import testsupport.MemberAtClub
import testsupport.waitFor

/** The Other tab's clubs, legal and payment entries, as a member of Riverside reaches them from the launcher. */
@RunWith(RobolectricTestRunner::class)
class OtherTest {

    @get:Rule
    val club = MemberAtClub("fac-riverside")

    private val context = RuntimeEnvironment.getApplication()

    /** The selected club is kept in the process-wide facility database: the next test starts without it. */
    @After fun clearFacilityStore() {
        Thread { FacilityStorage(context).clear() }.apply { start(); join() }
    }

    /** The row of [root] that shows [text]. */
    private fun row(root: ViewGroup, text: String): View =
        (0 until root.childCount).map { root.getChildAt(it) }.first { AppLaunch.texts(it).contains(text) }

    /** The Other tab of a member of the clubs (their required privacy settings accepted), past the facility set-up. */
    private fun otherTab(email: String, vararg clubs: String): HomeActivity {
        AppLaunch.signUp(email)
        clubs.forEach { UserService(context, VersionInfo).joinFacility(it, mapOf("dataProcessing" to true)) }
        ChallengeCache.create(context).clearPermissionRequired()
        return (AppLaunch.run() as HomeActivity).also { it.selectTab(HomeActivity.OTHER) }
    }

    /** Taps the entry until it opens its level (SettingsActivity), which shows its rows. */
    private fun open(home: HomeActivity, entry: String): SettingsActivity {
        waitFor {
            row(home.findViewById(R.id.homeTabScreens), entry).performClick()
            shadowOf(home).peekNextStartedActivity() != null
        }
        return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    @Test
    fun choosingAnotherClubMovesHomeToItAndOpensTheSurveyItPrescribes() {
        val home = otherTab("clubs@club.test", "fac-riverside", "fac-hillside")
        val settings = open(home, "My clubs")
        val clubs = settings.findViewById<ViewGroup>(R.id.container)
        assertEquals(listOf("Riverside Fitness", "Hillside Gym"), AppLaunch.texts(clubs))

        row(clubs, "Hillside Gym").performClick()
        // Home again, then over it the welcome survey that Hillside prescribes to its members (the latest started comes first)
        val survey = waitFor({ shadowOf(settings).nextStartedActivity }) { it != null }
        val reload = shadowOf(settings).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, reload.component?.className)
        assertTrue(reload.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("fac-hillside", FacilitySession.SELECTED_FACILITY_ID)
        assertEquals(SurveyActivity::class.java.name, survey.component?.className)
        assertEquals("survey-hillside-welcome", survey.getParcelableExtra<SurveyConfig>(SurveyActivity.EXTRA_SURVEY_CONFIG)!!.surveyId)
    }

    @Test
    fun theLegalEntriesOpenThePrivacyPolicyAndTheTerms() {
        val home = otherTab("legal@club.test")
        val settings = open(home, "Legal")
        val legal = settings.findViewById<ViewGroup>(R.id.container)

        row(legal, "Privacy policy").performClick()
        assertEquals("http://127.0.0.1:8089/privacy", shadowOf(settings).nextStartedActivity.dataString)
        row(legal, "Terms and conditions").performClick()
        assertEquals("http://127.0.0.1:8089/terms", shadowOf(settings).nextStartedActivity.dataString)
    }

    @Test
    fun aClubThatSellsNothingShowsNoPaymentEntries() {
        // Riverside's products taken off the stand-in: the pay server answers that it sells nothing
        (Store::class.java.getDeclaredField("products").apply { isAccessible = true }.get(StandInServer.store()) as MutableMap<*, *>).clear()
        val menu = otherTab("nopay@club.test", "fac-riverside").findViewById<ViewGroup>(R.id.homeTabScreens)
        waitFor { "Heart rate monitor" in AppLaunch.texts(menu) }
        assertTrue(AppLaunch.texts(menu).none { it in listOf("Membership", "Subscriptions", "Credit") })
    }
}
