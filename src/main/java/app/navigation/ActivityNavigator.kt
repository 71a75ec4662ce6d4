package app.navigation

import android.app.Activity
import com.solnotor.mywellness.results.features.activity.classes.ExerciseResultActivity
import com.solnotor.mywellness.results.features.activity.outdoor.OutdoorActivityActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesActivity
import com.solnotor.mywellness.v2.features.user.activity.add.AddActivityActivity

/**
 * Opens the screens of physical activities: one activity (to record it), the activity picker of a
 * facility, and the user's measures.
 */
object ActivityNavigator {

    /** The screen that records the physical activity physicalActivityId. */
    fun open(activity: Activity, physicalActivityId: String) {
        activity.startActivity(AddActivityActivity.createIntent(activity, physicalActivityId))
    }

    /**
     * The activity picker, listing the given activities among those of the selected facility
     * (facilityId is the selected one at every caller).
     */
    fun openWithIds(activity: Activity, facilityId: String, ids: Array<out String>) {
        activity.startActivity(ActivitiesActivity.createIntent(activity, ids))
    }

    /** The user's measures: the home screen's Results tab (no measure entry screen is in the app). */
    fun openMeasure(activity: Activity) {
        HomeActivity.openTab(activity, HomeActivity.RESULTS)
    }

    /** A GPS run or ride of the logbook: its charts. */
    @JvmStatic
    fun openGpsActivity(activity: Activity, logbookId: String?) {
        OutdoorActivityActivity.start(activity, logbookId)
    }

    /** An exercise of the logbook: its result. */
    @JvmStatic
    fun openExercise(activity: Activity, logbookId: String?, exerciseId: String?, facilityId: String?) {
        ExerciseResultActivity.start(activity, logbookId)
    }
}
