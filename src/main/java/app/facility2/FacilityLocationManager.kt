/*
 * Finds a facility near the device's current position and publishes it through the LiveData
 * returned by loadFacilities. loadFacilities stores the filters and starts location updates. The
 * first location delivered stops those updates and, if it is not null, starts a repository search
 * around that point; the search result is then filtered and posted. Both sources are observed with
 * observeForever, so their observers are removed by hand in clearLocationUpdates, before each new
 * search and in onCleared.
 */
package app.facility2

import android.content.Context
import android.location.Location
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.facility.FacilitySession
import facility.FacilityService
import app.resource.Resource
import app.resource.ResourceObserver
import app.support.VersionInfo
import com.solnotor.mywellness.sdk.android.core.model.Facility3
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import facility.FacilityRepository
import location.LocationClient
import location.LocationRequest

class FacilityLocationManager : ViewModel() {
    private var filterChainId: String = ""
    private var filterFacilities: List<FacilityItem> = listOf()

    /**
     * Created once and reused across loadFacilities calls until onCleared. It emits only when a
     * matching facility is found.
     */
    private var facilityLiveData: MutableLiveData<Facility3>? = null

    private var locationClient: LocationClient? = null
    private var locationLiveData: LiveData<Location>? = null
    private val locationObserver = Observer<Location> { location ->
        Log.d(TAG, "received a new location $location")
        // Stops updates on the first delivery, even a null one, so each loadFacilities call starts
        // at most one search.
        clearLocationUpdates()
        if (location != null) {
                // The search radius grows tenfold, from 500 to 5000, when FacilitySession is
                // enabled.
                val distance = if (FacilitySession.enabled) {
                    5000
                } else {
                    500
                }
                // The observer is detached from any earlier search before its LiveData is
                // replaced, so a stale search cannot still post a result.
                facilitiesLiveData?.removeObserver(facilitiesObserver)
                facilitiesLiveData = facilityRepository?.searchFacilityByLocation(
                    location.latitude,
                    location.longitude,
                    distance,
                    filterChainId
                )

                facilitiesLiveData?.observeForever(facilitiesObserver)
        }

    }

    private var facilityRepository: FacilityRepository? = null
    private var facilitiesLiveData: LiveData<Resource<List<Facility3>>>? = null
    private val facilitiesObserver = object : ResourceObserver<List<Facility3>>() {
        override fun onSuccess(data: List<Facility3>) {
            // With a non-empty filter, the first result whose id is the name of any filter entry
            // (the name holds the facility id) is chosen, or none.
            val facility = if (filterFacilities.isNotEmpty()) {
                val names = filterFacilities.map { it.name }
                data.firstOrNull { it.id in names }
            } else {
                data.firstOrNull()
            }

            // No match leaves the current value untouched. After onCleared, the null LiveData
            // drops late results.
            if (facility != null) {
                Log.d(TAG, "found a facility name=${facility.name}, id=${facility.id}")
                facilityLiveData?.value = facility
            }
        }
    }

    fun loadFacilities(
        filterChainId: String,
        filterFacility: List<FacilityItem> = emptyList(),
        context: Context
    ): LiveData<Facility3> {
        this.filterChainId = filterChainId
        filterFacilities = filterFacility
        if (facilityLiveData == null) facilityLiveData = MutableLiveData()
        // The repository is built from the first context passed and kept for later calls.
        if (facilityRepository == null) {
            facilityRepository = FacilityRepository(
                FacilityService(context, VersionInfo),
                FacilityStorage(context)
            )
        }
        // Earlier location updates are stopped first, so repeated calls never leave two location
        // observers attached.
        clearLocationUpdates()
        locationClient = LocationClient(context)
        // Each call gets a new LocationClient with a fastest interval of 10000 ms.
        locationLiveData = locationClient!!.createLocationUpdateLiveData(LocationRequest {
            fastestIntervalMillis = 10000
        })
        locationLiveData?.observeForever(locationObserver)
        return facilityLiveData!!
    }

    override fun onCleared() {
        Log.d(TAG, "onCleared")
        clearLocationUpdates()
        // observeForever is not tied to a lifecycle. Without these removals, the observers would
        // keep this ViewModel reachable.
        facilitiesLiveData?.removeObserver(facilitiesObserver)
        facilitiesLiveData = null
        facilityRepository = null
        facilityLiveData = null
    }

    private fun clearLocationUpdates() {
        locationLiveData?.apply {
            removeObserver(locationObserver)
            // Location updates are also removed from the client, not just the observer detached.
            locationClient?.removeLocationUpdates(this)
        }
        locationLiveData = null
        locationClient = null
    }

    companion object {
        private const val TAG = "FacilityLocationManager"
    }
}
