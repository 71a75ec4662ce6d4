/*
 * Inflates the results module's generated view bindings and checks that each field is the very
 * view found by its id in the inflated tree. It also checks that binding a row that lacks a
 * required view fails with a message naming that view's id.
 */
package app.results.ui

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.solnotor.clubcoops.results.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResultsBindingsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)

    @Test
    fun indicatorsHeaderInflatesWithEachOfItsViews() {
        // With no parent and no attach, the binding's root is the layout's top view.
        val binding = IndicatorsHeaderBinding.inflate(LayoutInflater.from(context), null, false)

        binding.textCalories.text = "420"
        binding.textMinutes.text = "35"
        // This uses assertSame, not equals, because the field must be the same view instance that
        // the id lookup finds.
        assertSame(binding.root.findViewById(R.id.textCalories), binding.textCalories)
        assertEquals("35", binding.textMinutes.text.toString())
    }

    @Test
    fun resultsHeaderInflatesWithItsProgressRing() {
        val binding = ResultsHeaderBinding.inflate(LayoutInflater.from(context), null, false)

        // The header's root view is also exposed as layoutRoot.
        assertSame(binding.root, binding.layoutRoot)
        assertSame(binding.root.findViewById(R.id.progressOverflow), binding.progressOverflow)
        assertSame(binding.root.findViewById(R.id.textMessage), binding.textMessage)
    }

    @Test
    fun aRecordRowWithoutItsTitleNamesTheMissingView() {
        val row = RelativeLayout(context)
        row.addView(ImageView(context).apply { id = R.id.imageRecord })

        // Generated bind() looks up each required id and throws NullPointerException naming the
        // first one missing; runCatching turns the throw into a value.
        val error = runCatching { RecordItemBinding.bind(row) }.exceptionOrNull()

        assertTrue(error is NullPointerException)
        // The message ends with id/ and the missing view's resource name; the rest of the message
        // is not checked.
        assertTrue(error!!.message!!.endsWith("id/textRecordDescription"))
    }
}
