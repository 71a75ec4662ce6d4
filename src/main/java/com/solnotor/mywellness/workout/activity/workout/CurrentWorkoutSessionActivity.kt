package com.solnotor.mywellness.workout.activity.workout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.facility.FacilitySession
import app.resource.AppExecutors
import app.training.bridge.WorkoutSessionStarter
import asyncop.AsyncOperationClient
import app.ui.base.BaseActivity
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.training.model.RoutineModel
import workout.engine.data.WorkoutDataStorage
import java.io.Serializable

/** The workout session screen, as the workouts of the day open it. */
typealias WorkoutSessionActivity = CurrentWorkoutSessionActivity

/**
 * The workout session the engine keeps open (WorkoutDataStorage's current session): its title and
 * each exercise with its status, read off the main thread. Opened with a workout to start, the
 * engine first starts that workout's session at the selected facility (WorkoutSessionStarter).
 */
class CurrentWorkoutSessionActivity : BaseActivity() {

    /** What the screen is opened with: the workout to start, if any; else the stored session is shown. */
    class Params(val workoutId: String? = null, val startSession: Boolean = false) : Serializable

    private lateinit var sessionText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionText = TextView(this)
        setContentView(sessionText)
        setTitle(R.string.mymovement_currentworkout)
        val params = intent.getSerializableExtra(EXTRA_PARAMS) as? Params
        val workoutId = params?.workoutId
        if (savedInstanceState == null && params?.startSession == true && workoutId != null) {
            val client = AsyncOperationClient(this) { _, result ->
                if (result == null || result.getString(WorkoutSessionStarter.outputErrorsKey) != null) {
                    sessionText.setText(R.string.workout_session_not_started)
                } else {
                    showCurrentSession()
                }
            }
            WorkoutSessionStarter.startWorkoutSession(client, workoutId, FacilitySession.SELECTED_FACILITY_ID)
        } else {
            showCurrentSession()
        }
    }

    private fun showCurrentSession() {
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

        /** Opens the session of the workout workoutId, started first when startSession. */
        fun start(context: Context?, workoutId: String, startSession: Boolean) =
            start(context, Params(workoutId, startSession))

        fun start(context: Context?, params: Params) {
            context?.startActivity(
                Intent(context, CurrentWorkoutSessionActivity::class.java).putExtra(EXTRA_PARAMS, params)
            )
        }
    }
}
