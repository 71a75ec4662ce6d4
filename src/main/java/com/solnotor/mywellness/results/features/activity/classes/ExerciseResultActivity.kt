package com.solnotor.mywellness.results.features.activity.classes

import activity.OutdoorActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.resource.ResourceObserver
import app.ui.base.BaseActivity
import app.userdata.UserDataViewModel
import com.solnotor.clubcoops.R
import java.text.DateFormat

/**
 * The result of a performed activity (a class taken part in, an exercise of the logbook): its name,
 * when, and its measured properties, as the training server gives them (GetPerformedPhysicalActivity).
 * Opened by class name with the activity's id ("extra_id") and start ("extra_date_millis").
 */
class ExerciseResultActivity : BaseActivity() {

    companion object {
        fun start(activity: Activity, performedActivityId: String?) {
            activity.startActivity(Intent(activity, ExerciseResultActivity::class.java).putExtra("extra_id", performedActivityId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_results_detail)
        val id = intent.getStringExtra("extra_id") ?: return
        ViewModelProvider(this).get(UserDataViewModel::class.java).getOutdoorActivity(this, id)
            .observe(this, object : ResourceObserver<OutdoorActivity>() {
                override fun onSuccess(data: OutdoorActivity) = show(data)
            })
    }

    private fun show(result: OutdoorActivity) {
        findViewById<TextView>(R.id.resultTitle).text = result.name
        findViewById<TextView>(R.id.resultDetail).text = (listOf(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(result.performedDate))
                + result.physicalProperty.map { "${it.physicalProperty}: ${it.formattedValue} ${it.um}" }).joinToString("\n")
    }
}
