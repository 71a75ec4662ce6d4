/*
 * Builds a CurrentHRView inside a bare activity and gives it three adjacent zone bands. It then
 * feeds one heart-rate value and checks the rendered number and the state of each band row. The
 * view is measured and laid out at 600x400 by hand so that its RecyclerView creates child rows to
 * inspect.
 */
package com.solnotor.mywellness.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.clubcoops.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CurrentHRViewTest {

    @Test
    fun theViewShowsTheRoundedHeartRateAndMarksTheZoneItFallsIn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = CurrentHRView(activity)
        activity.setContentView(view)
        view.setZoneList(listOf(
            CurrentHRView.HrZoneBand(0xFF00FF00.toInt(), 0f, 120f),
            CurrentHRView.HrZoneBand(0xFFFFFF00.toInt(), 120f, 150f),
            CurrentHRView.HrZoneBand(0xFFFF0000.toInt(), 150f, 220f)))
        // 131.6 rounds to 132 for the label and falls in the 120–150 band. So only the second row
        // shows its indicator and keeps full alpha, while the other two drop to 0.4.
        view.updateHeartRate(131.6f)
        // Idled before measuring so that updates posted by the view reach the list before it lays
        // out rows.
        shadowOf(Looper.getMainLooper()).idle()
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 600, 400)

        assertEquals("132", view.findViewById<TextView>(R.id.hrValue).text.toString())
        val bands = view.findViewById<RecyclerView>(R.id.recyclerView).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.INVISIBLE), bands.map { it.findViewById<View>(R.id.indicator).visibility })
        assertEquals(listOf(0.4f, 1f, 0.4f), bands.map { it.findViewById<View>(R.id.band).alpha })
    }
}
