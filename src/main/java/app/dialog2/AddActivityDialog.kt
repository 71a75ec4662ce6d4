/*
 * Bottom-sheet menu with two rows. The activity row opens the activities screen for a result with
 * request code 30, or shows the membership upgrade dialog when adding is not allowed. The measure
 * row tracks an analytics event and opens the measure screen.
 */
package app.dialog2

import android.view.View
import app.facility.FacilitySession
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesActivity
import app.ui.base.BaseActivity
import analytics.Analytics
import app.navigation.ActivityNavigator

class AddActivityDialog(
    activity: BaseActivity,
    canAddActivity: Boolean
) : BottomSheetDialog(activity) {

    init {
        setContentView(R.layout.dialog_add_activity)

        // Either lookup is null if the inflated layout lacks the id, and the safe calls below then
        // leave that row without a listener.
        val layoutActivity = findViewById<View>(R.id.layoutActivity)
        val layoutMeasure = findViewById<View>(R.id.layoutMeasure)

        layoutActivity?.setOnClickListener {
            if (canAddActivity) {
                activity.startActivityForResult(
                    ActivitiesActivity.createIntent(activity),
                    30
                )
            } else {
                FacilitySession.showUpgradeMembershipDialog(activity, "")
            }
            // Dismiss runs after both branches, so the sheet closes whether the screen opened or
            // the upgrade dialog appeared.
            dismiss()
        }

        layoutMeasure?.setOnClickListener {
            Analytics.get().track("tappedOnAddMeasure")
            ActivityNavigator.openMeasure(activity)
            dismiss()
        }

        setCancelable(true)
    }
}
