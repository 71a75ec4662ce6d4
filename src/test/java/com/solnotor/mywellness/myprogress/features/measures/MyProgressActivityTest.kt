/*
 * Walks a member through My progress. The member goes from HomeActivity's Other tab to
 * MyProgressActivity, then into BiometricMeasuresActivity for Weight. There one value is refused
 * as out of range, and of the two recorded, one is edited and the other deleted. Each screen is
 * built from the intent that the previous screen started. The progress screen is paused and
 * resumed so that it loads again and shows the latest weight and its trend chart.
 */
package com.solnotor.mywellness.myprogress.features.measures

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.biometrics2.BiometricsAdapter
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppLaunch
import testsupport.MemberAtClub
import testsupport.waitFor

/** My progress as a member at a club opens it from the Other tab, on the stand-in biometrics service. */
@RunWith(RobolectricTestRunner::class)
class MyProgressActivityTest {

    @get:Rule
    val club = MemberAtClub("fac-riverside")

    /** The children of [group] that show [text]. */
    private fun rows(group: ViewGroup, text: String): List<View> =
        (0 until group.childCount).map { group.getChildAt(it) }.filter { row -> AppLaunch.texts(row).any { text in it } }

    /** The biometric rows as laid out on the screen. */
    private fun biometricRows(list: RecyclerView): ViewGroup {
        // Measuring and laying out the list in a 1000 by 4000 box makes it create its rows, so the
        // list itself is returned as the group to search.
        list.measure(1000, 4000)
        list.layout(0, 0, 1000, 4000)
        return list
    }

    @Test
    fun aMemberRecordsTwoWeightsSeesTheLatestAndItsTrendThenEditsOneAndDeletesTheOther() {
        AppLaunch.signUp("progress@club.test")
        val context = RuntimeEnvironment.getApplication()
        // Opening on the OTHER tab through the intent puts the My progress entry among
        // homeTabScreens' children.
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(context, HomeActivity.OTHER)).setup().get()
        // single() fails if the entry is missing or appears more than once.
        rows(home.findViewById(R.id.homeTabScreens), "My progress").single().performClick()
        // The intent recorded by the click becomes the new activity's intent.
        val progress = Robolectric.buildActivity(MyProgressActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val list = progress.get().findViewById<RecyclerView>(R.id.my_progress_biometrics)
        // the biometrics the club's measurements offer, none measured yet; the day's MOVEs
        waitFor { list.adapter!!.itemCount == 3 && "Today: 0 MOVEs" in AppLaunch.texts(progress.get().window.decorView) }
        rows(biometricRows(list), "Weight").single().performClick()

        val weight = Robolectric.buildActivity(BiometricMeasuresActivity::class.java, shadowOf(progress.get()).nextStartedActivity).setup().get()
        val measures = weight.findViewById<ViewGroup>(R.id.biometric_measures)
        val value = weight.findViewById<EditText>(R.id.biometric_value)
        // The title turns to Weight only once the biometric has loaded, so values are entered
        // after that point.
        waitFor { weight.title.toString() == "Weight" }
        value.setText("72.5")
        weight.findViewById<View>(R.id.biometric_record).performClick()
        waitFor { measures.childCount == 1 }
        // out of the biometric's range (20-300 kg): refused
        value.setText("900")
        weight.findViewById<View>(R.id.biometric_record).performClick()
        // The refused value leaves no row behind, so the next accepted value makes the count two.
        assertEquals("Enter a value from 20 to 300 kg", ShadowToast.getTextOfLatestToast())
        value.setText("71")
        weight.findViewById<View>(R.id.biometric_record).performClick()
        waitFor { measures.childCount == 2 }

        // the latest weight and the trend of both
        progress.pause().resume()
        waitFor { AppLaunch.texts(biometricRows(list)).contains("71") }
        assertEquals(listOf("Weight", "Waist", "Resting heart rate"), (list.adapter as BiometricsAdapter).items.map { it.name })
        val row = list.findViewHolderForAdapterPosition(0) as BiometricsAdapter.BiometricsViewHolder
        // The trend chart has one data set holding both recorded values, 71 first and then 72.5.
        assertEquals(listOf(71f, 72.5f), row.chartView.data.dataSets.single().values.map { it.y })

        // the first (72.5) becomes 70.5, then the second (71) goes
        value.setText("70.5")
        // Edit takes its new value from the same value field, so the field is filled before the
        // tap.
        rows(measures, "72.5").single().findViewById<View>(R.id.biometric_measure_edit).performClick()
        waitFor { rows(measures, "70.5").size == 1 }
        rows(measures, "71").single().findViewById<View>(R.id.biometric_measure_delete).performClick()
        waitFor { measures.childCount == 1 }
        // The only remaining row ends with the edited value and its unit.
        assertTrue(AppLaunch.texts(measures).first().endsWith("70.5 kg"))

        progress.pause().resume()
        // After another reload, the progress list shows the edited weight as the latest.
        waitFor { AppLaunch.texts(biometricRows(list)).contains("70.5") }
    }
}
