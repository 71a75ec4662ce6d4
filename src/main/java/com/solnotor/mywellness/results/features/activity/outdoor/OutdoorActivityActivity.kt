package com.solnotor.mywellness.results.features.activity.outdoor

import activity.OutdoorActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.resource.ResourceObserver
import app.ui.base.BaseActivity
import app.userdata.UserDataViewModel
import com.solnotor.clubcoops.R

/**
 * An outdoor activity of the logbook (a GPS run or ride): its heart-rate charts and its laps. The
 * charts read the track, heart rate and zones that the activity's fetch stores, so the activity is
 * fetched first.
 */
class OutdoorActivityActivity : BaseActivity() {

    companion object {
        private const val EXTRA_ID = "id"

        fun start(activity: Activity, logbookId: String?) {
            activity.startActivity(Intent(activity, OutdoorActivityActivity::class.java).putExtra(EXTRA_ID, logbookId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_outdoor_activity)
        val id = intent.getStringExtra(EXTRA_ID).orEmpty()
        ViewModelProvider(this).get(UserDataViewModel::class.java).getOutdoorActivity(this, id)
            .observe(this, object : ResourceObserver<OutdoorActivity>() {
                override fun onSuccess(data: OutdoorActivity) {
                    title = data.name
                    if (supportFragmentManager.fragments.isEmpty()) {
                        supportFragmentManager.beginTransaction()
                            .add(R.id.outdoorHrCharts, OutdoorHrChartFragment.newInstance(id))
                            .add(R.id.outdoorLaps, OutdoorLapChartFragment.newInstance(id))
                            .commit()
                    }
                }
            })
    }
}
