package start

import app.http.BaseHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun startServer() {
        StandInServer.start()
        BaseHttpClient.baseUrl = StandInServer.baseUrl()
    }

    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun aNewUserIsSentFromTheLauncherToSignIn() {
        val screen = AppLaunch.run()
        assertEquals("com.solnotor.mywellness.sdk.android.login.ui.features.welcome.WelcomeActivity", screen.javaClass.name)
    }

    @Test
    fun aSignedInMemberIsTakenFromTheLauncherToTheHomeScreensTabs() {
        AppLaunch.signUp("member@club.test")
        val screen = AppLaunch.run()
        assertEquals("com.solnotor.mywellness.v2.features.home.HomeActivity", screen.javaClass.name)
        assertTrue(AppLaunch.texts(screen.window.decorView).containsAll(listOf("Home", "Results", "Classes", "My movement", "Other")))
    }
}
