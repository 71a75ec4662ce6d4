package ui.mymovement

import app.dialog2.AddActivityDialog
import app.facility.FacilitySession
import app.ui.base.BaseActivity
import com.solnotor.clubcoops.R

/**
 * The ADD_RESULTS tile: one row that opens the add-a-result sheet (an activity, or a measure); a
 * member at a club can add activities.
 */
class AddResultsFragment : MyMovementListFragment<Unit>() {

    override fun title(): String = getString(R.string.mymovement_add_results)

    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)
        updateView(Unit)
    }

    override fun updateView(data: Unit) {
        super.updateView(data)
        showRows(listOf(Row(getString(R.string.mymovement_add_result), R.string.mymovement_add_result) {
            AddActivityDialog(requireActivity() as BaseActivity, FacilitySession.SELECTED_FACILITY_ID.isNotEmpty()).show()
        }))
    }
}
