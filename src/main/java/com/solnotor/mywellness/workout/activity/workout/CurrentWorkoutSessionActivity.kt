package com.solnotor.mywellness.workout.activity.workout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.resource.AppExecutors
import app.ui.base.BaseActivity
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.training.model.RoutineModel
import workout.engine.data.WorkoutDataStorage
import java.io.Serializable

/**
 * The workout session the engine keeps open (WorkoutDataStorage's current session): its title and
 * each exercise with its status, read off the main thread.
 */
class CurrentWorkoutSessionActivity : BaseActivity() {

    /** What the screen is opened with; the session itself is the one stored as current. */
    class Params : Serializable

    private lateinit var sessionText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionText = TextView(this)
        setContentView(sessionText)
        setTitle(R.string.mymovement_currentworkout)
        AppExecutors.diskIO.execute {
            val session = WorkoutDataStorage.create(this).currentWorkoutSession
            runOnUiThread { showSession(session) }
        }
    }

    private fun showSession(session: RoutineModel?) {
        sessionText.text = if (session == null) getString(R.string.current_session_none)
        else (listOf(session.title ?: "") + session.exercises.map { "${it.name} (${it.status})" })
            .joinToString("\n")
    }

    companion object {
        private const val EXTRA_PARAMS = "params"

        fun start(context: Context?, params: Params) {
            context?.startActivity(
                Intent(context, CurrentWorkoutSessionActivity::class.java).putExtra(EXTRA_PARAMS, params)
            )
        }
    }
}
