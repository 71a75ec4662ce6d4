/*
 * Contract for steering a map camera: it reads tilt, zoom and position, moves to one point or fits
 * several points, and registers tagged drag or camera-move callbacks.
 */
package app.map

import com.google.android.gms.maps.GoogleMap
import android.location.Location
import androidx.lifecycle.LiveData
import geo.LatLng2 as LatLng

interface MapController {

    fun getTilt(): Float

    fun addOnUserDragEventListener(listener: () -> Unit, tag: String? = null)

    fun addOnCameraMoveEventListener(
        listener: () -> Unit,
        includeUserDrag: Boolean = true,
        tag: String? = null
    )

    /**
     * Each default reads the current camera value, so any argument left out keeps its present
     * state. For example, move(to = p) pans to p at the current zoom and tilt.
     */
    fun move(
        to: LatLng = this.getCameraPosition(),
        zoom: Float = this.getZoom(),
        tilt: Float = this.getTilt(),
        duration: Int? = null,
        listener: GoogleMap.CancelableCallback? = null
    )

    fun move(
        points: List<LatLng>,
        padding: Int = 0,
        duration: Int? = null,
        listener: GoogleMap.CancelableCallback? = null
    )

    fun getZoom(): Float

    fun filterLocations(
        locationSource: LiveData<Location>,
        predicate: (Location) -> Boolean
    ): LiveData<Location>

    fun getCameraPosition(): LatLng
}
