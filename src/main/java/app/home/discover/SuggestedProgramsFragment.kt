package app.home.discover

import com.solnotor.mywellness.sdk.android.training.model.SuggestedProgram
import com.solnotor.mywellness.v2.features.home.facilityarea.data.FacilityAreaInterface

/** The training programs the facility suggests, by name (the tree has no screen of a suggested program). */
class SuggestedProgramsFragment : ListTileFragment<List<SuggestedProgram>>() {

    override fun load(area: FacilityAreaInterface, forceFetch: Boolean) = area.getSuggestedPrograms(requireContext(), forceFetch)

    override fun adapterFor(data: List<SuggestedProgram>) = textRows(data, { it.name.orEmpty() }, null)
}
