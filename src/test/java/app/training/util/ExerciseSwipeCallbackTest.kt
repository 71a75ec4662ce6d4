/*
 * Builds a real RecyclerView with two rows in a Robolectric activity, lays it out by hand and
 * attaches an ExerciseSwipeCallback through ItemTouchHelper. Rows tags each row's exerciseItem
 * view with its SessionItem, so a holder carries its exercise. The test checks which swipe
 * directions each row gets and that onSwiped passes the row's own SessionItem to the listener.
 */
package app.training.util

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity
import com.solnotor.mywellness.sdk.android.training.model.RoutineModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import training.session.SessionItem

/** The right swipe that marks a session exercise done, on a list whose rows carry their SessionItem. */
@RunWith(RobolectricTestRunner::class)
class ExerciseSwipeCallbackTest {

    /**
     * Items come from Gson-parsed PhysicalActivity JSON, so only the fields named in the JSON are
     * set.
     */
    private fun exercise(json: String) = SessionItem.SessionItemFactory.fromExercise(Gson().fromJson(json, PhysicalActivity::class.java))

    private class Rows(val items: List<SessionItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Each row is a frame holding one 100 by 60 view with the exerciseItem id, which is where
        // the tag goes.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            FrameLayout(parent.context).apply { addView(View(parent.context).apply { id = R.id.exerciseItem }, 100, 60) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<View>(R.id.exerciseItem).tag = items[position]
        }
        override fun getItemCount() = items.size
    }

    @Test
    fun aSwipedRowHandsItsExerciseOnButAnAddedExerciseWithoutServerIdCannotBeSwiped() {
        val todo = exercise("""{"id":"40","status":"ToDo"}""")
        val added = exercise("""{"id":"12","status":"Added"}""")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = Rows(listOf(todo, added)) }
        activity.setContentView(list)
        // Measuring and laying out by hand gives the rows the holders that
        // findViewHolderForAdapterPosition returns below; 800 px leaves room for both 60 px rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)

        val dismissed = mutableListOf<SessionItem?>()
        val callback = ExerciseSwipeCallback(activity) { dismissed.add(it) }
        callback.setTrainingSettings(RoutineModel().setExercises(listOf(todo.exerciseItem, added.exerciseItem)))
        ItemTouchHelper(callback).attachToRecyclerView(list)

        val first = list.findViewHolderForAdapterPosition(0)!!
        assertEquals(ItemTouchHelper.RIGHT, callback.getSwipeDirs(list, first))
        assertEquals(0, callback.getSwipeDirs(list, list.findViewHolderForAdapterPosition(1)!!))
        callback.onSwiped(first, ItemTouchHelper.RIGHT)
        // assertSame requires the very SessionItem of the swiped row, not an equal one.
        assertSame(todo, dismissed.single())
    }
}
