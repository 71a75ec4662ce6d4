package com.solnotor.mywellness.v2.features.splash

import android.app.Activity
import app.facilitycode.FacilitySetupActivity
import app.http.BaseHttpClient
import com.solnotor.mywellness.sdk.android.login.ui.features.welcome.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import start.AppLaunch
import testsupport.waitFor

/** The launcher's decision and what it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun startServer() {
        StandInServer.start()
        BaseHttpClient.baseUrl = StandInServer.baseUrl()
    }

    @After
    fun stopServer() = StandInServer.stop()

    /** The next screen the splash opens for a result. */
    private fun Activity.nextScreen() = waitFor({ shadowOf(this).nextStartedActivityForResult }, { it != null })!!

    @Test
    fun aNewUserWhoSignsInWithNoClubIsTakenToTheClubSetUp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val signIn = splash.nextScreen()
        assertEquals(WelcomeActivity::class.java.name, signIn.intent.component?.className)

        // sign-in ends with an account of a member who has chosen no club yet
        AppLaunch.signUp("new@club.test")
        shadowOf(splash).receiveResult(signIn.intent, Activity.RESULT_OK, null)
        assertEquals(FacilitySetupActivity::class.java.name, splash.nextScreen().intent.component?.className)
    }
}
