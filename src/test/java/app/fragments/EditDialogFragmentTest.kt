/*
 * Checks that EditDialogFragment snaps an edited duration to the step of its discrete range. The
 * dialog is built from a MeasureSource list and an ExerciseProperty list, and shown over a
 * HomeActivity. The test reads the minutes and seconds pickers inside the TimePicker and changes
 * the seconds. On confirm, the listener receives the snapped value, and the caller's list holds it
 * too.
 */
package app.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.sdk.android.common.model.MeasureSource
import com.solnotor.mywellness.sdk.android.core.widget.TimePicker
import com.solnotor.mywellness.sdk.android.training.model.ExerciseProperty
import com.solnotor.mywellness.v2.features.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EditDialogFragmentTest {

    /**
     * Depth-first search of the view tree, returning the first TimePicker it reaches, or null.
     */
    private fun timePicker(view: View): TimePicker? = when (view) {
        is TimePicker -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { timePicker(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun anEditedDurationIsSnappedToTheRangesStepOnConfirm() {
        // a duration of 2:30 minutes, allowed from 1 to 10 minutes in half minutes
        val duration = MeasureSource().setPropertyType(PhysicalPropertyTypes.Duration).setUnit(MeasurementUnitTypes.Minute).setValue(2.5)
        // The range goes from 1 to 10 with a step of 0.5, so the allowed durations are 1.0, 1.5, …
        // 10.0 minutes.
        val range = Gson().fromJson("""{"propertyType":"Duration","constraintType":"DiscreteRange","discreteRange":{"min":1,"max":10,"step":0.5}}""",
            ExerciseProperty::class.java)
        val items = arrayListOf(duration)
        val steps = arrayListOf(range)
        val confirmed = ArrayList<Double>()
        // a tab whose screen holds no fragments of its own
        val host = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.RESULTS)).setup().get()
        // the fragment holds the lists weakly: the caller keeps them
        val dialog = EditDialogFragment.newInstanceWithDelete(0, items, steps, false, false)
        dialog.setListener(object : EditDialogFragment.EditDialogListener {
            // Records the value that the dialog confirms for the first property.
            override fun onEditConfirmed(i: Int, list: List<MeasureSource>, z: Boolean) { confirmed.add(list[0].value) }
            override fun onEditDeleted(i: Int) {}
        })
        // Shown and then idled, so the AlertDialog and its views exist before they are looked up.
        dialog.show(host.supportFragmentManager, "edit")
        ShadowLooper.idleMainLooper()

        val alert = dialog.dialog as AlertDialog
        val picker = timePicker(alert.findViewById(R.id.tableEditProperty)!!)!!
        // Child 0 holds the minutes and child 1 the seconds.
        val seconds = picker.getChildAt(1) as NumberPicker
        // 2.5 minutes is shown as 2 minutes and 30 seconds.
        assertEquals(listOf(2, 30), listOf((picker.getChildAt(0) as NumberPicker).value, seconds.value))
        // the user turns the seconds to 2:50, which lies nearer 3:00 than 2:30
        seconds.value = 50
        // Setting a NumberPicker's value in code fires no change listener, so the change is passed
        // to the TimePicker by hand.
        picker.onValueChange(seconds, 30, 50)
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // 2:50 is 2.833 minutes. It lies 0.167 from 3.0 and 0.333 from 2.5, so the step 3.0 is
        // chosen.
        assertEquals(listOf(3.0), confirmed)
        // The dialog wrote the snapped value into the MeasureSource the test passed in.
        assertEquals(3.0, items[0].value, 0.0)
    }
}
