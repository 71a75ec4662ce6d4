/*
 * Checks the rows that EquipmentAvailabilityItem.fromEquipmentList builds from equipment
 * categories. The rows are shown through a FastItemAdapter in a RecyclerView that is measured and
 * laid out, so the bound views can be read. Each row shows the description, then count/sortOrder,
 * then "Free" or "Busy" depending on the count.
 */
package app.equipment2

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.equipment.EquipmentCategory
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.clubcoops.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EquipmentAvailabilityItemTest {

    private fun category(description: String, count: Int?, sortOrder: Int?) = EquipmentCategory().apply {
        this.description = description; this.count = count; this.sortOrder = sortOrder
    }

    @Test
    fun rowsShowCountOverTotalAndFreeUnlessNoneIsLeft() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val adapter = FastItemAdapter<EquipmentAvailabilityItem>()
        // The RecyclerView needs a layout manager, or it creates no child views.
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        adapter.add(EquipmentAvailabilityItem.fromEquipmentList(listOf(
            category("Treadmills", 3, 10), category("Rowers", 0, 4), category("Bikes", null, 6))))
        // A fixed 1080×1920 measure and layout makes the RecyclerView bind its rows. Without it,
        // getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // Reads the text of one view in row i, found by its id.
        fun row(i: Int, id: Int) = list.getChildAt(i).findViewById<TextView>(id)!!.text.toString()
        assertEquals("Treadmills", row(0, R.id.cell_title))
        // The subtitle is count over sortOrder: 3 and 10 give "3/10".
        assertEquals("3/10", row(0, R.id.cell_subtitle))
        assertEquals("Free", row(0, R.id.cell_info))
        // A count of 0 marks the category as taken.
        assertEquals("Busy", row(1, R.id.cell_info))
        // an unknown count is taken as available
        assertEquals("Free", row(2, R.id.cell_info))
    }
}
