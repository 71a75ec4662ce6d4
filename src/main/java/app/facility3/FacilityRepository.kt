/*
 * Declares the storage contract for facility data: visit logs, featured classes, Wod entries,
 * public profiles, staff and the selected facility. Implementations supply the per-type store, get
 * and clear operations. The two open update methods build on them by clearing a facility's
 * existing entries before storing the new list.
 */
package app.facility3

import app.facility4.FacilityStaff
import app.facility4.FacilityVisitLog
import app.facility4.FeaturedClass
import app.facility4.SelectedFacility
import app.facility4.Wod
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile

abstract class FacilityRepository {

    // Facilities
    abstract suspend fun getFacilities(): List<FacilityVisitLog>

    // Featured Classes
    abstract suspend fun storeFeaturedClasses(featuredClass: List<FeaturedClass>)

    abstract suspend fun getFeaturedClasses(facilityId: String): List<FeaturedClass>

    // Wod
    abstract suspend fun storeWods(wod: List<Wod>)

    abstract suspend fun getWods(facilityId: String, partitionDate: Int): List<Wod>

    abstract suspend fun clearFeaturedClasses(facilityId: String)

    abstract suspend fun clearWods(facilityId: String, partitionDate: Int)

    /**
     * Clearing must come first, since storing before clearing would delete the list just saved.
     * Only the featured classes of facilityId are cleared, so the list passed in should belong to
     * that facility.
     */
    open suspend fun updateFeaturedClasses(featuredClass: List<FeaturedClass>, facilityId: String) {
        clearFeaturedClasses(facilityId)
        storeFeaturedClasses(featuredClass)
    }

    /**
     * Uses the same clear-then-store order, scoped to one facility and one partitionDate, so Wods
     * stored for other dates stay untouched.
     */
    open suspend fun updateWods(wod: List<Wod>, facilityId: String, partitionDate: Int) {
        clearWods(facilityId, partitionDate)
        storeWods(wod)
    }

    // FacilityProfile
    abstract suspend fun getFacilityProfile(facilityId: String): FacilityPublicProfile?

    abstract suspend fun storeFacilityProfile(publicProfile: FacilityPublicProfile)

    // FacilityStaff
    abstract suspend fun storeFacilityStaff(facilityStaff: FacilityStaff)

    abstract suspend fun getFacilityStaff(staffId: String): FacilityStaff?

    // SelectedFacility
    abstract fun getSelectedFacility(): SelectedFacility

    abstract suspend fun storeSelectedFacility(selectedFacility: SelectedFacility)
    abstract suspend fun fetchSelectedFacility(): SelectedFacility
}
