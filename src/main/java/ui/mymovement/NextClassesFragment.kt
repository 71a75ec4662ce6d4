package ui.mymovement

import app.resource.ResourceObserver
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.home.mymovement.data.MyMovementInterface.UpcomingSection
import fo.LocalChange

/**
 * The NEXT_CLASSES tile: the member's upcoming sections (next classes, waiting list, next
 * appointments, tasks), each shown by the module's section fragment; a tap on the title opens the
 * Classes tab. The sections are loaded again when the module says that they changed.
 */
class NextClassesFragment : MyMovementListFragment<List<UpcomingSection>>() {

    override fun title(): String = getString(R.string.mymovement_next_classes_title)

    override fun getSyncKeys(): List<String> = movementInterface?.getUpcomingSectionChanges().orEmpty()

    override fun applyLocalChanges(localChanges: LocalChange) = refresh()

    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)
        titleView?.setOnClickListener { HomeActivity.openTab(requireActivity(), HomeActivity.CLASSES) }
        movementInterface?.getUpcomingSections(requireContext(), forceFetch)?.observe(this, object : ResourceObserver<List<UpcomingSection>>() {
            override fun onSuccess(data: List<UpcomingSection>) = updateView(data)
            override fun failure(data: List<UpcomingSection>?, message: String) = updateView(data.orEmpty())
        })
    }

    override fun updateView(data: List<UpcomingSection>) {
        super.updateView(data)
        val movement = movementInterface ?: return
        val removal = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.forEach { removal.remove(it) }
        removal.commitNow()
        showRows(if (data.isEmpty()) listOf(Row(getString(R.string.mymovement_no_next_classes))) else emptyList())
        val sections = childFragmentManager.beginTransaction()
        data.forEach { sections.add(R.id.mymovement_tile_rows, movement.getUpcomingSectionFragment(it)) }
        sections.commitNow()
    }
}
