/*
 * createLocationUpdateLiveData wraps each request in an inner LiveData that registers itself as a
 * listener with the location manager when it gains observers and unregisters when it loses them.
 * The client keeps each one in updates so that removeLocationUpdates can stop it for good. Fixes
 * are delivered on the main looper and set straight as the LiveData's value.
 */
package location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.LiveData

/**
 * Location updates from the device's location providers. Each LiveData from
 * [createLocationUpdateLiveData] listens while it has active observers, until it is handed to
 * [removeLocationUpdates].
 */
class LocationClient(context: Context) : LocationLiveDataSource {

    /**
     * Taken from the application context, so the client keeps no reference to the context it was
     * given.
     */
    private val locationManager =
        context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Each LiveData handed out stays here until removeLocationUpdates drops it.
     */
    private val updates = mutableListOf<LocationUpdateLiveData>()

    /**
     * A null request falls back to a default LocationRequest().
     */
    override fun createLocationUpdateLiveData(opt: LocationRequest?, tag: String?): LiveData<Location> =
        LocationUpdateLiveData(opt ?: LocationRequest()).also { updates.add(it) }

    fun removeLocationUpdates(liveData: LiveData<Location>) {
        // Matches by identity, so a LiveData this client did not create is ignored.
        updates.filter { it === liveData }.forEach {
            it.stop()
            updates.remove(it)
        }
    }

    private inner class LocationUpdateLiveData(private val request: LocationRequest) :
        LiveData<Location>(), LocationListener {

        /**
         * Once stop sets this, onActive never registers again, even if the LiveData is observed
         * again.
         */
        private var removed = false

        override fun onLocationChanged(location: Location) {
            value = location
        }

        @SuppressLint("MissingPermission")
        override fun onActive() {
            if (removed) return
            // The interval is used first, then the fastest interval, then 0. For example, a null
            // interval with a fastest interval of 5000 gives 5000 ms. A null displacement gives 0
            // m.
            val minTime = request.intervalMillis ?: request.fastestIntervalMillis ?: 0L
            val minDistance = request.smallestDisplacement ?: 0f
            // Every enabled provider that the device has, the first fix wins.
            locationManager.getProviders(true).forEach { provider ->
                locationManager.requestLocationUpdates(provider, minTime, minDistance, this, Looper.getMainLooper())
            }
        }

        /**
         * Registration comes back on the next onActive unless stop has run.
         */
        override fun onInactive() {
            locationManager.removeUpdates(this)
        }

        fun stop() {
            removed = true
            locationManager.removeUpdates(this)
        }
    }
}
