package com.solnotor.mywellness.v2.features.home.other

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.http.BaseHttpClient
import app.resource.ApiSuccessResponse
import app.resource.Resource
import app.support.VersionInfo
import app.user.remote.UserService
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface.Item
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface.Type
import modules.MyMovementProvider
import org.junit.After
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
import testsupport.signInOnStandIn

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /** The "Other" module as a feature module would install it: a row opens its level in SettingsActivity. */
    private class OtherMenu : OtherInterface {
        val items = mutableListOf(
            Item(id = OtherInterface.NOTIFICATIONS, title = "Notifications", items = mutableListOf(
                Item(id = OtherInterface.PUSH_CLASSES, title = "Class reminders", type = Type.SWITCH),
                Item(id = OtherInterface.EMAIL_CLASSES, title = "Class emails", type = Type.SWITCH),
            )),
        )
        override fun getOther(activity: AppCompatActivity): LiveData<Resource<MutableList<Item>>> =
            MutableLiveData(Resource.success(items))
        override fun onOtherItemClicked(activity: AppCompatActivity, id: String) {
            activity.startActivity(Intent(activity, SettingsActivity::class.java).putExtra("itemId", id))
        }
        override fun performLogout(activity: AppCompatActivity) {}
        override fun getItemForNotificationsSettings(context: Context): List<Item> = emptyList()
        override fun onCardDismiss(context: Context, view: View, id: String) {}
        override fun isCardDismiss(context: Context, id: String): Boolean = false
        override fun onRequestPermissionsResult(context: Context, requestCode: Int, permissions: Array<out String>, grantResults: IntArray?) {}
    }

    @Before fun pointAtStandIn() {
        BaseHttpClient.baseUrl = StandInServer.baseUrl()
    }

    @After
    fun uninstallModules() {
        // test-only: the locator is process-wide, each test starts without modules
        for (name in arrayOf("factories", "modules")) {
            val field = MyMovementProvider::class.java.getDeclaredField(name)
            field.isAccessible = true
            (field.get(MyMovementProvider) as MutableMap<*, *>).clear()
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun theNotificationSwitchesShowTheServersSettingsAndSendTheChangesOnLeaving() {
        val context = RuntimeEnvironment.getApplication()
        signInOnStandIn("olga@example.org")
        val service = UserService(context, VersionInfo)
        // set on another device: class reminders on
        service.setUserParams(mapOf(OtherInterface.PUSH_CLASSES to "true"))
        MyMovementProvider.install(OtherInterface::class.java) { OtherMenu() }

        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(context, HomeActivity.OTHER)).setup().get()
        val row = home.window.decorView.findViewWithTag<TextView>(OtherMenu().items[0])
        row.performClick()
        val opened = shadowOf(home).nextStartedActivity
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup()
        val screen = settings.get().findViewById<android.view.ViewGroup>(R.id.container)
        waitFor { screen.childCount == 2 }

        assertTrue(AppLaunch.texts(screen).containsAll(listOf("Class reminders", "Class emails")))
        val switches = (0 until 2).map { screen.getChildAt(it).findViewById<Switch>(R.id.switchItemOther) }
        assertEquals(listOf(true, false), switches.map { it.isChecked })

        switches[1].performClick()
        settings.pause()
        waitFor { (service.getUserProfileValues() as ApiSuccessResponse).body[OtherInterface.EMAIL_CLASSES] == "true" }
        assertEquals("true", (service.getUserProfileValues() as ApiSuccessResponse).body[OtherInterface.PUSH_CLASSES])
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start(0)

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
