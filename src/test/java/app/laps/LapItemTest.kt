/*
 * Binds LapItem rows through a FastItemAdapter into a RecyclerView and checks each row's number,
 * pace text and progress bar. The list is measured and laid out at a fixed 1080×1920, so its
 * children exist without a window. The second item has progress equal to max, which shows that
 * progress is bound separately for each row.
 */
package app.laps

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.clubcoops.results.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LapItemTest {

    /**
     * Builds the list synchronously. Without the measure and layout calls, RecyclerView creates no
     * child views and childCount would stay 0.
     */
    private fun rows(vararg laps: LapItem): RecyclerView {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val adapter = FastItemAdapter<LapItem>()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        adapter.add(laps.toList())
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun lapRowsShowNumberPaceAndProgressAboveTheDefaultMax() {
        // The arguments are the lap number, pace text, progress and max, in the order the
        // assertions below read them back.
        val list = rows(LapItem(1, "5'10\"", 150, 200), LapItem(2, "5'40\"", 90, 90))
        assertEquals(2, list.childCount)
        val first = list.getChildAt(0)
        assertEquals("1", first.findViewById<TextView>(R.id.lap_number)!!.text.toString())
        assertEquals("5'10\"", first.findViewById<TextView>(R.id.lap_pace)!!.text.toString())
        // progress 150 survives because max (200) is set first; a bar's default max is 100
        val bar = first.findViewById<ProgressBar>(R.id.lap_progress)!!
        assertEquals(200, bar.max)
        assertEquals(150, bar.progress)
        // The second row is 90 of 90, below the default max anyway, so it only checks that
        // progress comes from its own item.
        assertEquals(90, list.getChildAt(1).findViewById<ProgressBar>(R.id.lap_progress)!!.progress)
    }
}
