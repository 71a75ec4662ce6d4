package com.solnotor.mywellness.v2.features.user.activity.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TimePicker
import androidx.lifecycle.ViewModelProvider
import addactivity.AddActivityViewModel
import app.ui.base.BaseActivity
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.sdk.android.common.model.MeasureSource
import java.util.Calendar

/**
 * Records one physical activity (the extra "physicalActivityId") through AddActivityViewModel: the
 * activity is looked up, the user says where it took place, how long and how far, the day and the
 * start time, and Save tracks it. A saved
 * activity closes the screen with RESULT_OK and the activity's id; a failed lookup or save shows
 * the error and keeps the screen.
 */
class AddActivityActivity : BaseActivity() {

    companion object {
        const val EXTRA_PHYSICAL_ACTIVITY_ID = "physicalActivityId"

        fun createIntent(context: Context, physicalActivityId: String): Intent =
            Intent(context, AddActivityActivity::class.java).putExtra(EXTRA_PHYSICAL_ACTIVITY_ID, physicalActivityId)
    }

    private val viewModel: AddActivityViewModel by lazy {
        ViewModelProvider(this).get(AddActivityViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_activity)
        setTitle(R.string.record_activity_title)
        val id = intent.getStringExtra(EXTRA_PHYSICAL_ACTIVITY_ID).orEmpty()
        val save = findViewById<Button>(R.id.addActivitySave)!!
        save.isEnabled = false

        findViewById<RadioGroup>(R.id.addActivityLocation)!!.setOnCheckedChangeListener { _, checked ->
            viewModel.setLocation(if (checked == R.id.addActivityGym) AddActivityLocation.Gym else AddActivityLocation.Outdoor)
        }
        // the form starts at now
        val now = Calendar.getInstance()
        findViewById<DatePicker>(R.id.addActivityDate)!!.updateDate(now[Calendar.YEAR], now[Calendar.MONTH], now[Calendar.DAY_OF_MONTH])
        findViewById<TimePicker>(R.id.addActivityStartTime)!!.apply { hour = now[Calendar.HOUR_OF_DAY]; minute = now[Calendar.MINUTE] }
        save.setOnClickListener {
            save.isEnabled = false
            handFormOn()
            viewModel.save()
        }

        viewModel.program.observe(this) { save.isEnabled = true }
        viewModel.workout.observe(this) { state ->
            if (state?.result == false) {
                save.isEnabled = true
                showToastResource(R.string.add_activity_not_saved)
            } else {
                setResult(RESULT_OK, Intent().putExtra(EXTRA_PHYSICAL_ACTIVITY_ID, id))
                finish()
            }
        }
        viewModel.error.observe(this) { (failed, message) ->
            if (failed) {
                save.isEnabled = viewModel.program.value != null
                if (message.isNullOrBlank()) showToastResource(R.string.add_activity_not_saved) else showToast(message)
            }
        }
        viewModel.loadProgram(id)
    }

    /** The form's day, start time, duration (minutes, sent in seconds) and distance (km), to the view model; a blank field is left out. */
    private fun handFormOn() {
        val day = findViewById<DatePicker>(R.id.addActivityDate)!!
        val time = findViewById<TimePicker>(R.id.addActivityStartTime)!!
        viewModel.fillCalendar(Calendar.getInstance().apply { set(day.year, day.month, day.dayOfMonth) })
        viewModel.setStartTime(time.hour, time.minute)
        findViewById<EditText>(R.id.addActivityDuration)!!.text.toString().toDoubleOrNull()?.let {
            viewModel.setDuration(MeasureSource().setPhysicalProperty(PhysicalPropertyTypes.Duration)
                .setUm(MeasurementUnitTypes.Sec).setConvertedValue(it * 60))
        }
        findViewById<EditText>(R.id.addActivityDistance)!!.text.toString().toDoubleOrNull()?.let {
            viewModel.setDistance(MeasureSource().setPhysicalProperty(PhysicalPropertyTypes.HDistance)
                .setUm(MeasurementUnitTypes.Km).setConvertedValue(it))
        }
    }
}
