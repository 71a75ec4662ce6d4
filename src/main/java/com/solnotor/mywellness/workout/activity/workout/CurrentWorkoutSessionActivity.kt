package com.solnotor.mywellness.workout.activity.workout

import android.content.Context
import android.content.Intent
import android.content.SyncResult
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountTokens
import app.exercise.list.ExerciseAdapter
import app.facility.FacilitySession
import app.resource.AppExecutors
import app.training.bridge.WorkoutSessionStarter
import app.training.util.ExerciseSwipeCallback
import asyncop.AsyncOperationClient
import app.ui.base.BaseActivity
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes
import com.solnotor.mywellness.sdk.android.core.model.ContentItem
import com.solnotor.mywellness.sdk.android.training.model.RoutineModel
import gl.CloudSyncAdapter
import training.session.SessionItem
import training.session.SessionItemList
import workout.engine.data.WorkoutDataStorage
import java.io.Serializable

/** The workout session screen, as the workouts of the day open it. */
typealias WorkoutSessionActivity = CurrentWorkoutSessionActivity

/**
 * The workout session the engine keeps open (WorkoutDataStorage's current session): its name and
 * its rows (SessionItemList) in the exercise list, read off the main thread. Opened with a workout
 * to start, the engine first starts that workout's session at the selected facility
 * (WorkoutSessionStarter). A right swipe on a row (ExerciseSwipeCallback) marks its exercises done,
 * or undone when done, and sends the marks to the server; Close closes the session on the server
 * (CLOSE_WORKOUT_SESSION_REQUEST), which enters it in the logbook.
 */
class CurrentWorkoutSessionActivity : BaseActivity(), ExerciseSwipeCallback.ExerciseSwipeListener {

    /** What the screen is opened with: the workout to start, if any; else the stored session is shown. */
    class Params(val workoutId: String? = null, val startSession: Boolean = false) : Serializable

    private lateinit var sessionText: TextView
    private lateinit var closeButton: Button
    private lateinit var exerciseList: RecyclerView
    private lateinit var swipeCallback: ExerciseSwipeCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_current_workout_session)
        setTitle(R.string.mymovement_currentworkout)
        sessionText = findViewById(R.id.sessionTitle)!!
        closeButton = findViewById(R.id.sessionClose)!!
        closeButton.setOnClickListener { closeSession() }
        exerciseList = findViewById(R.id.sessionExercises)!!
        exerciseList.layoutManager = LinearLayoutManager(this)
        swipeCallback = ExerciseSwipeCallback(this, this)
        ItemTouchHelper(swipeCallback).attachToRecyclerView(exerciseList)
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
        // the session carries its name (it has no title)
        sessionText.text = if (session == null) getString(R.string.current_session_none) else session.name
        closeButton.visibility = if (session == null) View.GONE else View.VISIBLE
        closeButton.isEnabled = true
        session?.let { swipeCallback.setTrainingSettings(it) }
        exerciseList.adapter = session?.let {
            ExerciseAdapter(this, ArrayList<ContentItem>(SessionItemList.SessionItemListFactory.fromTrainingPlan(it)), null)
        }
    }

    /**
     * A swiped row: its exercises (a block's all of them) are marked done, or undone when the row
     * shows done as the swipe's icon does, sent to the server, and the session is read again.
     */
    override fun onExerciseDismissed(item: SessionItem?) {
        if (item == null) return
        val exercises = if (item.isGrouped) item.groups.flatMap { it.items }.mapNotNull { it.exerciseItem }
        else listOfNotNull(item.exerciseItem)
        val markAsDone = if (item.isGrouped) !item.hasDoneExercise()
        else item.exerciseItem.status == PhysicalActivityStatusTypes.ToDo
        AppExecutors.diskIO.execute {
            val account = AccountTokens.getAccount(this)
            WorkoutDataStorage.create(this).markExercisesDoneOrNot(exercises.map { it.position }, markAsDone)
            if (markAsDone) CloudSyncAdapter.syncMarkActivitiesAsDone(this, account, SyncResult())
            else CloudSyncAdapter.syncRemoveActivitiesAsDone(this, account, SyncResult())
            CloudSyncAdapter.syncCurrentWorkoutSession(this, account, SyncResult())
            val session = WorkoutDataStorage.create(this).currentWorkoutSession
            runOnUiThread { showSession(session) }
        }
    }

    /** Closes the session on the server; the screen ends once it is closed. */
    private fun closeSession() {
        closeButton.isEnabled = false
        AsyncOperationClient(this) { _, result ->
            if (result == null || result.getString(WorkoutSessionStarter.outputErrorsKey) != null) {
                closeButton.isEnabled = true
                showToastResource(R.string.workout_session_not_closed)
            } else {
                finish()
            }
        }.sendRequest("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.CLOSE_WORKOUT_SESSION_REQUEST", Bundle())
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
