/*
 * Loads the facility's equipment availability through the facility area and shows it as
 * FastAdapter items in the list that ListTileFragment builds.
 */
package app.home.discover

import app.equipment.EquipmentCategory
import app.equipment2.EquipmentAvailabilityItem
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.v2.features.home.facilityarea.data.FacilityAreaInterface

/** The facility's equipment categories, each with its machines free and in all. */
class EquipmentAvailabilityFragment : ListTileFragment<List<EquipmentCategory>>() {

    override fun load(area: FacilityAreaInterface, forceFetch: Boolean) = area.getEquipmentAvailabilities(requireContext(), forceFetch)

    /**
     * The tile stays hidden unless these items give the adapter at least one row.
     */
    override fun adapterFor(data: List<EquipmentCategory>) =
        FastItemAdapter<EquipmentAvailabilityItem>().apply { add(EquipmentAvailabilityItem.fromEquipmentList(data)) }
}
