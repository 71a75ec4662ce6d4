/*
 * Checks HomeActivity's Other tab against a module installed in MyMovementProvider. The test
 * registers OtherMenu as the OtherInterface and opens the activity on the OTHER tab. It then
 * checks that the menu's titles are shown, that taps reach the module, and that switching tab
 * replaces the menu. The provider's maps live for the whole process, so uninstallModules empties
 * them after each test.
 */
package com.solnotor.mywellness.v2.features.home

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface.Item
import modules.MyMovementProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppLaunch

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /** An "Other" module as a feature module would be installed: a header and two entries. */
    private class OtherMenu : OtherInterface {
        /**
         * Holds the ids passed to onOtherItemClicked, in tap order. The test compares it with
         * exactly the list of ids it expects.
         */
        val clicked = ArrayList<String>()
        val items = mutableListOf(
            Item(id = OtherInterface.ABOUT, title = "About", type = OtherInterface.Type.TITLE),
            Item(id = OtherInterface.SETTINGS, title = "Settings"),
            Item(id = OtherInterface.LOGOUT, title = "Log out", type = OtherInterface.Type.BUTTON),
        )
        /**
         * Returns the same items list, already wrapped as a successful Resource, so the tab has
         * data as soon as it observes it. The test later finds rows by these very Item objects
         * used as view tags.
         */
        override fun getOther(activity: AppCompatActivity): LiveData<Resource<MutableList<Item>>> =
            MutableLiveData(Resource.success(items))
        override fun onOtherItemClicked(activity: AppCompatActivity, id: String) { clicked.add(id) }
        override fun performLogout(activity: AppCompatActivity) {}
        override fun getItemForNotificationsSettings(context: Context): List<Item> = emptyList()
        override fun onCardDismiss(context: Context, view: View, id: String) {}
        override fun isCardDismiss(context: Context, id: String): Boolean = false
        override fun onRequestPermissionsResult(context: Context, requestCode: Int, permissions: Array<out String>, grantResults: IntArray?) {}
    }

    @After
    fun uninstallModules() {
        // test-only: the locator is process-wide, each test starts without modules
        for (name in arrayOf("factories", "modules")) {
            // Reads the private maps by reflection. Clearing both means the next test's install
            // starts from nothing. If either field is renamed, getDeclaredField throws
            // NoSuchFieldException and this cleanup fails.
            val field = MyMovementProvider::class.java.getDeclaredField(name)
            field.isAccessible = true
            (field.get(MyMovementProvider) as MutableMap<*, *>).clear()
        }
    }

    @Test
    fun theOtherTabListsTheModulesMenuAndHandsItTheTaps() {
        val menu = OtherMenu()
        // The module is installed before the activity is built, so the tab finds it when it loads.
        MyMovementProvider.install(OtherInterface::class.java) { menu }
        val context = RuntimeEnvironment.getApplication()
        // createIntent with OTHER opens the activity straight on that tab, and setup() drives it
        // to resumed.
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(context, HomeActivity.OTHER)).setup().get()
        val screen = home.window.decorView

        assertTrue(AppLaunch.texts(screen).containsAll(listOf("Other", "About", "Settings", "Log out")))
        // a header takes no tap
        screen.findViewWithTag<TextView>(menu.items[0]).performClick()
        // The TITLE item was tapped first, but only this LOGOUT tap may reach the module, so
        // clicked must hold exactly one id.
        screen.findViewWithTag<TextView>(menu.items[2]).performClick()
        assertEquals(listOf(OtherInterface.LOGOUT), menu.clicked)

        // another tab shows its own screen in place of the menu
        home.selectTab(HomeActivity.RESULTS)
        val texts = AppLaunch.texts(screen)
        assertTrue(texts.contains("Results"))
        // After RESULTS is selected, none of the menu's entry texts may remain anywhere in the
        // decor view.
        assertTrue(texts.none { it == "Settings" || it == "Log out" })
    }
}
