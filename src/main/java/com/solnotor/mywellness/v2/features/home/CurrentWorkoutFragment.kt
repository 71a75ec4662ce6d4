/*
 * Shows the user's current workout session as a single info row, loading it from local storage and
 * syncing it from the cloud when needed. Lifecycle callbacks, local broadcasts and local change
 * notifications all call refreshWorkout, which passes doRefresh to the disk executor. doRefresh
 * decides whether to sync, records the sync time in ChallengeCache and posts the session to
 * workoutData. The observer set up in onCreate hands each value to displayWorkout. The broadcast
 * and change listeners exist only between onStart and onStop.
 */
package com.solnotor.mywellness.v2.features.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SyncResult
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.prefs.addCalendarField as addToDate
import app.prefs.getFragmentColor as getColor
import app.prefs.getFragmentDimension as getDimension
import app.prefs.hide
import app.prefs.ViewUtils.show
import app.cache.ChallengeCache
import app.resource.AppExecutors
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes
import com.solnotor.mywellness.sdk.android.training.model.RoutineModel
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.Cell
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.EmbeddedInfoRowView
import com.solnotor.mywellness.workout.activity.workout.CurrentWorkoutSessionActivity
import app.fragments.BaseFragment
import fo.LocalChange
import fo.LocalChangesManager
import java.util.Calendar
import java.util.Date
import gl.CloudSyncAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import workout.engine.data.WorkoutDataStorage
import app.account.AccountTokens
import analytics.Analytics as AnalyticsHolder

/**
 * A [BaseFragment] which shows the user's current workout session
 */
class CurrentWorkoutFragment : BaseFragment(), Cell.ActionListener {
    /**
     * Written with postValue from the executor thread and observed with the fragment as owner, so
     * displayWorkout receives each value on the main thread.
     */
    private val workoutData: MutableLiveData<RoutineModel?> = MutableLiveData()

    private fun onWorkoutLoaded(data: RoutineModel?) {
        displayWorkout(data)
    }

    private lateinit var infoRowView: EmbeddedInfoRowView

    /**
     * Any non-null intent forces a sync, whatever its action; the filter built in onStart limits
     * which actions arrive.
     */
    private val refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                refreshWorkout(true)
            }
        }
    }

    /**
     * A fresh SyncResult is made for each call, and doRefresh ignores the returned Boolean.
     */
    private fun syncWorkouts(context: Context): Boolean {
        val account = AccountTokens.getAccount(context)
        return CloudSyncAdapter.syncCurrentWorkoutSessionWithNotify(
            context,
            account,
            SyncResult(),
            false
        )
    }

    /**
     * A missing or unparseable saved time counts as due. Example: saved at 10:00 gives an expiry
     * of 10:10, so at 10:11 this returns true and at 10:05 it returns false; at exactly 10:10 the
     * expiry is not before now, so it returns false.
     */
    private fun isRefreshDue(context: Context): Boolean {
        val savedLastUpdate =
            ChallengeCache.getInstance(context).getString("CurrentWorkoutLastUpdate")
        val lastUpdate: Long? = savedLastUpdate?.toLongOrNull()
        if (lastUpdate != null) {
            val expiryTime = Date(lastUpdate)
            expiryTime.addToDate(Calendar.MINUTE, 10)
            if (expiryTime.before(Calendar.getInstance().time))
                return true
        } else
            return true
        return false
    }

    private fun loadCurrentWorkout(context: Context): RoutineModel? {
        return WorkoutDataStorage.create(context).currentWorkoutSession
    }

    /**
     * A null context posts nothing. The timestamp is saved whether or not the sync reported
     * success, so the next non-forced refresh waits another ten minutes.
     */
    private fun doRefresh(context: Context?, forceFetch: Boolean) {
        if (context != null) {
            Log.d("CurrentWorkoutFragment", "refreshData, forceFetch: $forceFetch")
            var currentWorkout = loadCurrentWorkout(context)
            if (currentWorkout == null || forceFetch || isRefreshDue(context)) {
                syncWorkouts(context)
                ChallengeCache.getInstance(context).saveString(
                    "CurrentWorkoutLastUpdate",
                    Calendar.getInstance().timeInMillis.toString()
                )
                // Reloaded so the posted value reflects whatever the sync stored; it can still be
                // null, which makes displayWorkout hide the row.
                currentWorkout = loadCurrentWorkout(context)
            }
            workoutData.postValue(currentWorkout)
        }
    }

    private fun refreshWorkout(forceFetch: Boolean = false) {
        // activity is read when the task runs, not when it is queued, so a fragment detached by
        // then yields a null context and no update.
        AppExecutors.diskIO.execute {
            doRefresh(activity, forceFetch)
        }
    }

    /**
     * The change's contents are not read; every notification forces a sync.
     */
    private fun onRefreshRequested(change: LocalChange) {
        refreshWorkout(true)
    }

    override fun onAction(
        id: String,
        imageUrl: String?,
        title: String?,
        subtitle: String?,
        info: String?,
        originalObject: Any?
    ) {
        // Both callbacks share one path, so tracking and navigation happen the same way either
        // way.
        onClick(id, imageUrl, title, subtitle, info, originalObject)
    }

    override fun onClick(
        id: String,
        imageUrl: String?,
        title: String?,
        subtitle: String?,
        info: String?,
        originalObject: Any?
    ) {
        AnalyticsHolder.getInstance().track("myMovementOpenSession")
        // None of the click arguments are used; the activity always starts with default Params.
        CurrentWorkoutSessionActivity.start(activity, CurrentWorkoutSessionActivity.Params())
    }

    /**
     * Shows the given workout, or hides the view when there is none
     */
    fun displayWorkout(currentWorkout: RoutineModel?) {
        Log.d("CurrentWorkoutFragment", "DisplayCurrentWorkout is $currentWorkout")
        if (currentWorkout != null) {
            // Counts exercises whose status is Done or Added. Example: statuses Done, Added and
            // any other status give a caption count of 2.
            val completedExercises =
                currentWorkout.exercises.filter { it.status == PhysicalActivityStatusTypes.Done || it.status == PhysicalActivityStatusTypes.Added }
            infoRowView.withImageUrl(
                id = currentWorkout.sessionId ?: "",
                imageUrl = currentWorkout.pictureUrl ?: "",
                // the session carries its name (it has no title)
                title = currentWorkout.title ?: currentWorkout.name ?: "",
                subtitle = currentWorkout.description ?: "",
                caption = getString(R.string.current_session_exercises_done, completedExercises.size),
                listener = this,
                buttonText = getString(R.string.mymovement_resumecurrent),
                info = getString(R.string.mymovement_currentworkout),
                timeInMillis = currentWorkout.lastUpdate.time
            )
            infoRowView.elevation = getDimension(R.dimen.element_spacing).toFloat()
            show(infoRowView)
        } else
            hide(infoRowView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance; values are delivered only while the fragment is
        // at least started, after onCreateView has initialised infoRowView.
        workoutData.observe(this) { onWorkoutLoaded(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // displayWorkout depends on this lateinit field, so the view must be created before any
        // workout value is delivered.
        infoRowView = EmbeddedInfoRowView(requireContext())
        infoRowView.setBackgroundColor(getColor(R.color.backgroundColour))
        infoRowView.setPadding(
            getDimension(R.dimen.element_spacing),
            getDimension(R.dimen.element_spacing_8dp),
            getDimension(R.dimen.element_spacing),
            getDimension(R.dimen.element_spacing_8dp)
        )
        return infoRowView
    }

    override fun onResume() {
        super.onResume()
        // A non-forced refresh syncs only when no session is stored or the last sync is over ten
        // minutes old.
        refreshWorkout(false)
    }

    override fun onStart() {
        super.onStart()
        // Subscribe to the update event on a receiver
        val intentFilter =
            IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_CLOSED").apply {
                addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.FREE_WORKOUT_SESSION_STARTED")
                addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_UPDATED")
            }
        // Paired with the unregister call in onStop, so broadcasts trigger refreshes only while
        // the fragment is started.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(refreshReceiver, intentFilter)
        // The key passed here must match the one in onStop. Each change delivered on the returned
        // LiveData triggers a forced refresh.
        LocalChangesManager.registerForChanges(
            CurrentWorkoutFragment::class.java,
            "com.solnotor.mywellness.v2.features.home.CurrentWorkoutFragment.RefreshCurrentWorkout"
        )
            .observe(this) { onRefreshRequested(it) }
    }

    override fun onStop() {
        super.onStop()
        // Unregister the receiver
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(refreshReceiver)
        // Uses the same class and key as the registration in onStart.
        LocalChangesManager.unregisterForChanges(
            CurrentWorkoutFragment::class.java,
            "com.solnotor.mywellness.v2.features.home.CurrentWorkoutFragment.RefreshCurrentWorkout"
        )
    }

    companion object
}
