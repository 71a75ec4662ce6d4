package com.solnotor.mywellness.v2.features.user.activity.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import addactivity.AddActivityViewModel
import app.ui.base.BaseActivity
import com.solnotor.clubcoops.R

/**
 * Records one physical activity (the extra "physicalActivityId") through AddActivityViewModel: the
 * activity is looked up, the user says where it took place, and Save tracks it now. A saved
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
        save.setOnClickListener {
            save.isEnabled = false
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
}
