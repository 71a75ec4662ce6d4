package com.solnotor.mywellness.v2.features.home.facilityarea

import android.view.View
import app.cache.ChallengeCache
import app.facility.FacilitySession
import app.http.BaseHttpClient
import com.solnotor.clubcoops.R
import com.squareup.picasso.Picasso
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServer
import start.AppLaunch

@RunWith(RobolectricTestRunner::class)
class FacilityAreaTest {

    @Before
    fun startServer() {
        StandInServer.start()
        BaseHttpClient.baseUrl = StandInServer.baseUrl()
        FacilitySession.SELECTED_FACILITY_ID = "fac-riverside"
        // the manifest's PicassoProvider is not started by the host: Picasso gets its context here
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(RuntimeEnvironment.getApplication()).build()) }
    }

    @After
    fun stopServer() {
        StandInServer.stop()
        FacilitySession.reset()
    }

    private fun waitFor(screen: View, done: (List<String>) -> Boolean): List<String> {
        for (i in 0 until 250) {
            ShadowLooper.idleMainLooper()
            val texts = AppLaunch.texts(screen)
            if (done(texts)) return texts
            Thread.sleep(20)
        }
        return AppLaunch.texts(screen)
    }

    @Test
    fun aMembersHomeShowsTheSelectedFacilitysTilesAndADismissedCardStaysAway() {
        AppLaunch.signUp("tiles@club.test")
        // a member past the facility set-up: the launcher goes straight home
        ChallengeCache.create(RuntimeEnvironment.getApplication()).clearPermissionRequired()
        val screen = AppLaunch.run().window.decorView

        val texts = waitFor(screen) { "Complete your profile" in it }
        assertTrue(texts.containsAll(listOf("Complete your profile", "Add your height and weight to get precise results.")))
        // another facility's tile is not shown
        assertFalse("Welcome to Hillside" in texts)

        screen.findViewById<View>(R.id.info_action_dismiss).performClick()
        assertFalse("Complete your profile" in waitFor(screen) { "Complete your profile" !in it })
    }
}
