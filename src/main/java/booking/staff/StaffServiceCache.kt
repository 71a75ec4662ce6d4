/*
 * Keeps service profiles and staff entries in memory for the whole process. The public methods are
 * synchronized on the object, so all callers share one consistent state. Staff entries are matched
 * by facility, service and staff id. Saving or merging replaces matching entries but passes the
 * availability already gathered on the old entry to the new one. assignItemsToStaff fills
 * availability for one date partition from time slots, and getStaffOn then filters staff by that
 * availability.
 */
package booking.staff

import app.mapper.mapToDates
import com.solnotor.mywellness.sdk.android.core.model.TimeSlot
import trainer.Trainer
import trainer.TrainerProfile
import java.util.Date

/**
 * Process-wide cache of service profiles keyed by serviceId, and of staff entries
 * matched by facilityId, serviceId and staffId.
 */
object StaffServiceCache {
    /**
     * Keyed by serviceId. Adding a profile with an existing id replaces the old one.
     */
    private var services: MutableMap<String, TrainerProfile> = LinkedHashMap()
    private var staffList: MutableList<Trainer> = ArrayList()

    @Synchronized
    private fun removeServiceStaffMember(facilityId: String, serviceId: String, staffId: String) {
         staffList.removeAll {
             it.facilityId==facilityId && it.serviceId==serviceId && it.staffId==staffId
         }
    }
    /**
     * Not synchronized itself. Its only caller is mergeServiceStaff, which already holds the lock.
     */
    private fun removeServiceStaff(facilityId: String, serviceId: String) {
        staffList.removeAll {
            it.facilityId==facilityId && it.serviceId==serviceId
        }
    }
    @Synchronized
    fun saveServiceStaff(facilityId: String, serviceId: String,serviceStaff: Trainer) {
        // If an entry with the same ids exists, its availableDates are handed to the new entry
        // before the old entry is removed, so gathered availability is kept.
        findStaff(facilityId,serviceId,serviceStaff.staffId)?.apply {
            removeServiceStaffMember(facilityId,serviceId,serviceStaff.staffId)
            serviceStaff.resetAvailability(availableDates)
        }
        addStaff(mutableListOf(serviceStaff))
    }
    @Synchronized
    fun mergeServiceStaff(facilityId: String, serviceId: String,serviceStaff:List<Trainer>) {
        // filter returns a new list, so this snapshot survives the removal on the next line and
        // can supply the old availability.
        val currentStaff= getStaffForService(facilityId,serviceId)
        removeServiceStaff(facilityId,serviceId)
        serviceStaff.forEach { staff->
            currentStaff.find {
                it.staffId==staff.staffId
            }?.apply {
                staff.resetAvailability(availableDates)
            }
        }
        // Incoming staff with no earlier match keep their own availability. Staff missing from the
        // incoming list are dropped for this service.
        addStaff(serviceStaff)
    }
    @Synchronized
    fun clear() {
         services.clear()
         staffList.clear()
     }
    @Synchronized
    fun getStaffOn(facilityId: String, serviceId: String,date: Date) = staffList.filter {
        it.facilityId==facilityId && it.serviceId==serviceId
    }.filter {
        it.hasAvailabilityOn(date)
    }

    @Synchronized
    fun getService(serviceId: String) = services[serviceId]
    @Synchronized
    fun findStaff(facilityId: String, serviceId: String, staffId: String) = staffList.find { it.facilityId == facilityId && it.serviceId == serviceId && it.staffId == staffId }
    @Synchronized
    fun getStaffForService(facilityId: String, serviceId: String) = staffList.filter {
        it.facilityId==facilityId && it.serviceId==serviceId
    }
    @Synchronized
    fun getServicesByIds(facilityId: String, serviceFilterIds: Array<String>) = services.filterValues {
        it.facilityId==facilityId && serviceFilterIds.contains(it.serviceId)
    }.map { TrainerProfile(it.value) }.sortedWith(ServiceOrderComparator())

    @Synchronized
    fun assignItemsToStaff(facilityId: String, serviceId: String, item:List<TimeSlot>, partitionDate:Int){
        // onEach changes the cached entries in place. The following addStaff adds only entries the
        // list does not already contain.
        val sta= getStaffForService(facilityId,serviceId).onEach { staff->
            staff.setAvailability(
                partitionDate,
                item.filter {
                    // A slot with no staff list counts as not assigned to anyone.
                    it.staffs?.contains(staff.staffId) ?: false
                }.mapToDates(partitionDate)
            )
        }
        addStaff(sta)
    }
    @Synchronized
    fun addStaff(serviceStaff:List<Trainer>){
        serviceStaff.forEach {
            // Duplicates are detected with contains, so Trainer equality decides whether an entry
            // is already cached.
            if(!this.staffList.contains(it))
                this.staffList.add(it)
        }
    }
    @Synchronized
    fun addServices(services: List<TrainerProfile>) {
        services.forEach {
            this.services[it.serviceId]=it
        }
    }
    @Synchronized
    fun addService(service: TrainerProfile) {
        services[service.serviceId]=service
    }
}
