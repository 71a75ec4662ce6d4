package start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.AccountTokens
import app.cache.ChallengeCache
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.postToStandIn

/**
 * The start as the system runs it: the manifest's launcher Activity, then each Activity that a
 * screen starts, in the app's Application (manifest android:name), against the stand-in server.
 */
object AppLaunch {

    /**
     * A member who signed up on the stand-in server: the token and user id are kept on the active
     * account, as sign-up does (LoginRepository.createAccount).
     */
    fun signUp(email: String, profile: String = "") {
        val reply = postToStandIn("/Application/club/CreateEndUser",
            """{"email":"$email","password":"Secret2026ab","firstName":"Ada","measurementSystem":"Metric"$profile}""")
        val context = RuntimeEnvironment.getApplication()
        val account = AccountTokens.createAccount(context, email)
        AccountTokens.setAccessToken(context, account, reply["token"].asString)
        AccountTokens.setActiveAccount(context, account)
        AccountTokens.setUserId(context, account, reply["data"].asJsonObject["userId"].asString)
    }

    /** A member who [signUp]s and is past the facility set-up: the launcher goes straight home; returns the home screen. */
    fun home(email: String): Activity {
        signUp(email)
        ChallengeCache.create(RuntimeEnvironment.getApplication()).clearPermissionRequired()
        return run()
    }

    /** Launches the launcher and follows the screens it opens; returns the last one. */
    fun run(log: (String) -> Unit = {}): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launch, 0).firstOrNull()?.activityInfo
            ?: throw AssertionError("no launcher Activity in the manifest")
        var intent: Intent? = launch.setClassName(app, launcher.name)
        var screen: Activity? = null
        for (hop in 0 until 5) {
            val next = intent ?: break
            val name = next.component?.className ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<Activity>
            val current = Robolectric.buildActivity(type, next).setup().get()
            screen = current
            log("Screen: $name")
            // the screen's background work (network calls on IO threads) posts back to the main thread
            for (i in 0 until 250) {
                ShadowLooper.idleMainLooper()
                if (shadowOf(current).peekNextStartedActivity() != null || current.isFinishing) break
                Thread.sleep(20)
            }
            intent = shadowOf(current).nextStartedActivity
        }
        return screen!!
    }

    /** The texts the screen shows, top to bottom. */
    fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val out = ArrayList<String>()
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(texts(view.getChildAt(i)))
        return out
    }
}
