package start

import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer

/**
 * The start command: with the stand-in REST server on loopback (the port the app's address
 * resources name), launches the manifest's launcher Activity through the app's Application class,
 * follows the screens it opens and prints the visible texts of the last one: once for a new user
 * (sign-in) and once for a member who has signed in (home).
 *
 * mvn -B -o test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Before
    fun startServer() {
        StandInServer.start()
        println("Stand-in server: " + StandInServer.baseUrl())
        println("Application: " + RuntimeEnvironment.getApplication().javaClass.name)
    }

    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun newUser() {
        println("== A new user")
        show()
    }

    @Test
    fun signedInMember() {
        println("== A member who has signed in")
        AppLaunch.signUp("member@club.test")
        show()
    }

    private fun show() {
        val screen = AppLaunch.run { println(it) }
        for (text in AppLaunch.texts(screen.window.decorView)) println("  $text")
    }
}
