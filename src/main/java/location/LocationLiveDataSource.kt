package location

import android.location.Location

import androidx.lifecycle.LiveData

/**
 * Provides location updates as a live data stream.
 */
interface LocationLiveDataSource {
    /**
     * Creates a live data stream that provides location updates configured by [opt].
     *
     * [tag] is an optional label for the request.
     */
    fun createLocationUpdateLiveData(opt: LocationRequest? = null, tag: String? = null): LiveData<Location>
}
