package com.solnotor.mywellness.v2.features.home

import android.widget.TextView
import com.solnotor.clubcoops.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun openTabShowsThatTab() {
        val app = RuntimeEnvironment.getApplication()
        HomeActivity.openTab(app, HomeActivity.RESULTS)
        val intent = shadowOf(app).nextStartedActivity
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        assertEquals(HomeActivity.RESULTS, home.selectedTab)
        assertEquals("Results", home.findViewById<TextView>(R.id.homeTabTitle)!!.text.toString())
    }
}
