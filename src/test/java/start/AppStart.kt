package start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServer

/**
 * The start command: launches the manifest's launcher Activity through the app's Application class
 * (manifest android:name), with the stand-in REST server on loopback, follows the screens it opens and
 * prints the visible texts of the last one.
 *
 * mvn -B -o test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        // the stand-in REST server (stubs/standin/server) on loopback
        StandInServer.start()
        println("Stand-in server: " + StandInServer.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launch, 0).firstOrNull()?.activityInfo
        assertNotNull("no launcher Activity in the manifest", launcher)
        var intent: Intent? = launch.setClassName(app, launcher!!.name)
        var screen: Activity? = null
        // follows the Activities that each screen starts, as the system would
        for (hop in 0 until 5) {
            val next = intent ?: break
            val name = next.component?.className ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<Activity>
            screen = Robolectric.buildActivity(type, next).setup().get()
            for (i in 0 until 50) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
                if (shadowOf(screen).peekNextStartedActivity() != null || screen.isFinishing) break
            }
            intent = shadowOf(screen).nextStartedActivity
            println("Screen: $name")
        }
        printTexts(screen!!.window.decorView)
        StandInServer.stop()
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
