package com.solnotor.mywellness.results.features

import android.os.Looper
import android.view.View
import app.account.AccountTokens
import app.http.BaseHttpClient
import com.solnotor.mywellness.v2.features.home.HomeActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import start.AppLaunch
import testsupport.postToStandIn
import testsupport.signInOnStandIn

@RunWith(RobolectricTestRunner::class)
class ResultsFragmentTest {

    @Before fun pointAtStandIn() {
        BaseHttpClient.baseUrl = StandInServer.baseUrl()
    }

    private fun textsOnceLoaded(screen: View): List<String> {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (AppLaunch.texts(screen).any { it.startsWith("Full body") }) break
            Thread.sleep(10)
        }
        return AppLaunch.texts(screen)
    }

    @Test
    fun aClosedWorkoutIsAResultOnTheResultsTabAndInTheResultsScreen() {
        signInOnStandIn("ruth@example.org")
        val context = RuntimeEnvironment.getApplication()
        val token = AccountTokens.accessToken(context)
        val userId = AccountTokens.getUserId(context, AccountTokens.getLoggedAccount(context))
        postToStandIn("/Training/User/$userId/StartWorkoutSession", """{"token":"$token","physicalWorkId":"wk-full-body"}""")
        postToStandIn("/Training/User/$userId/CloseWorkoutSession", """{"token":"$token"}""")

        HomeActivity.openTab(context, HomeActivity.RESULTS)
        val intent = shadowOf(context).nextStartedActivity
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        assertEquals(HomeActivity.RESULTS, home.selectedTab)
        assertTrue(textsOnceLoaded(home.window.decorView).any { it.startsWith("Full body · ") })

        val results = Robolectric.buildActivity(ResultsActivity::class.java).setup().get()
        assertTrue(textsOnceLoaded(results.window.decorView).any { it.startsWith("Full body · ") })
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start(0)

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
