/*
 * Tests a progress view whose progress may exceed its max. The inner progressBar fills up to max,
 * overflowBar shows the remainder within the current lap, and the rotator turns by that
 * remainder's share of a full turn. Its max and progress also have to come back after the
 * hierarchy state is saved and restored, both directly and through a Parcel.
 */
package com.solnotor.mywellness.results.features.widget.animation

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.solnotor.clubcoops.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OverflowProgressViewTest {

    /**
     * JUnit creates a fresh test instance for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun progressPastMaxFillsTheBarShowsTheLapRestAndSurvivesARestore() {
        val view = OverflowProgressView(activity)
        view.max = 100
        // 250 of 100 is two full laps and 50 over. The main bar stays at 100, the overflow bar
        // shows 250 mod 100 = 50, and the rotator turns 50/100 × 360 = 180 degrees.
        view.progress = 250
        assertEquals(100, view.findViewById<ProgressBar>(R.id.progressBar).progress)
        assertEquals(50, view.findViewById<ProgressBar>(R.id.overflowBar).progress)
        assertEquals(180f, view.findViewById<View>(R.id.rotator).rotation)

        val state = SparseArray<Parcelable>()
        // Hierarchy state is stored under the view's id, so the saved view and the restored view
        // both need id 7.
        view.id = 7
        view.saveHierarchyState(state)
        val restored = OverflowProgressView(activity).apply { id = 7 }
        restored.restoreHierarchyState(state)
        // The restore brings back progress 250, not just the clipped bar values.
        assertEquals(100 to 250, restored.max to restored.progress)

        // 25 of 100 is within the first lap: no overflow, and 25/100 × 360 = 90 degrees.
        view.progress = 25
        assertEquals(25, view.findViewById<ProgressBar>(R.id.progressBar).progress)
        assertEquals(0, view.findViewById<ProgressBar>(R.id.overflowBar).progress)
        assertEquals(90f, view.findViewById<View>(R.id.rotator).rotation)
    }

    @Test
    fun progressAndMaxComeBackThroughAParcel() {
        val view = OverflowProgressView(activity).apply { id = 7; max = 100; progress = 250 }
        val state = SparseArray<Parcelable>()
        view.saveHierarchyState(state)
        // as when the process is killed in the background: the saved state goes through a parcel
        val parcel = Parcel.obtain()
        // Writing and reading back the saved state puts it through its Parcelable creator, with
        // the test's class loader used to find that creator.
        parcel.writeParcelable(state[7], 0)
        parcel.setDataPosition(0)
        state.put(7, parcel.readParcelable(javaClass.classLoader))
        val restored = OverflowProgressView(activity).apply { id = 7 }
        restored.restoreHierarchyState(state)
        assertEquals(100 to 250, restored.max to restored.progress)
    }
}
