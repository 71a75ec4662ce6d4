/*
 * Builds ProgramAdapter over two programmes parsed from JSON and checks the texts and the click
 * callback. One view holder is created and bound to each position in turn. The second bind must
 * overwrite what the first set, as when a RecyclerView recycles a row.
 */
package ui.training

import android.widget.FrameLayout
import com.google.gson.Gson
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import com.squareup.picasso.Picasso
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The training programme list: one row per programme, through the app's ProgramAdapter. */
@RunWith(RobolectricTestRunner::class)
class ProgramAdapterTest {

    private fun program(json: String) = Gson().fromJson(json, TrainingProgram::class.java)

    @Test
    fun aRowJoinsEachLabelToItsValueAndAClickHandsOnItsProgramme() {
        val context = RuntimeEnvironment.getApplication()
        // Picasso's own provider is not started under the test host
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(context).build()) }
        // Each programme has a label on only one of subtitleDetail and captionDetail. The test
        // therefore sees both the joined form and the plain text.
        val programmes = listOf(
            program("""{"title":"Strength base","subtitle":"8 weeks","subtitleDetail":{"label":"Duration"},"caption":"3 a week","captionDetail":{}}"""),
            program("""{"title":"Run 5k","subtitle":"6 weeks","subtitleDetail":{},"caption":"Beginner","captionDetail":{"label":"Level"}}"""),
        )
        val chosen = mutableListOf<TrainingProgram>()
        val adapter = ProgramAdapter(programmes) { chosen += it }

        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 1)
        assertEquals("Run 5k", holder.titleView.text.toString())
        assertEquals("6 weeks", holder.subtitleView.text.toString())
        // A label and its value are joined by a bullet with a space on each side, so Level and
        // Beginner become Level • Beginner.
        assertEquals("Level \u2022 Beginner", holder.captionView.text.toString())

        adapter.onBindViewHolder(holder, 0)
        assertEquals("Duration \u2022 8 weeks", holder.subtitleView.text.toString())
        // The click goes to the programme bound last, position 0, and not to the first one bound.
        holder.itemView.performClick()
        assertEquals(listOf("Strength base"), chosen.map { it.title })
    }
}
