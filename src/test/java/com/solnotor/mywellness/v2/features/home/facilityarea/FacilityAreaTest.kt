package com.solnotor.mywellness.v2.features.home.facilityarea

import android.view.View
import app.cache.ChallengeCache
import com.solnotor.clubcoops.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppLaunch
import testsupport.MemberAtClub
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class FacilityAreaTest {

    @get:Rule
    val club = MemberAtClub("fac-riverside")

    @Test
    fun aMembersHomeShowsTheSelectedFacilitysTilesAndADismissedCardStaysAway() {
        AppLaunch.signUp("tiles@club.test")
        // a member past the facility set-up: the launcher goes straight home
        ChallengeCache.create(RuntimeEnvironment.getApplication()).clearPermissionRequired()
        val screen = AppLaunch.run().window.decorView

        val texts = waitFor({ AppLaunch.texts(screen) }) { "Complete your profile" in it }
        assertTrue(texts.containsAll(listOf("Complete your profile", "Add your height and weight to get precise results.")))
        // another facility's tile is not shown
        assertFalse("Welcome to Hillside" in texts)

        screen.findViewById<View>(R.id.info_action_dismiss).performClick()
        assertFalse("Complete your profile" in waitFor({ AppLaunch.texts(screen) }) { "Complete your profile" !in it })
    }
}
