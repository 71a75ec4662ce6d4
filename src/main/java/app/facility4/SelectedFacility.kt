/*
 * Immutable pair of optional facility and chain facility profiles. Equality also compares fakeId,
 * which defaults to 1.
 */
package app.facility4

import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile

data class SelectedFacility (
        val fakeId : Int = 1,
        val facility : FacilityPublicProfile? = null,
        val chainFacility : FacilityPublicProfile? = null
)
