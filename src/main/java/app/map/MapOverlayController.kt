/*
 * Contract for drawing markers and polylines with optional tags so a tagged group can be removed
 * at once, plus toggling the overlay and observing info-window actions.
 */
package app.map

import app.map2.markers.MarkerSpecs.MarkerSpec
import app.map2.markers.MarkerSpecs.PolylineSpec
import androidx.lifecycle.LiveData
import app.map2.MarkerInfoWindow.InfoWindowAction

interface MapOverlayController {

    fun removeMarkers(tag: String)

    fun clearAll()

    fun addMarker(opt: MarkerSpec, tag: String? = null)

    fun setEnabled(enable: Boolean)

    fun getCameraState(): LiveData<InfoWindowAction>

    fun addPolyline(opt: PolylineSpec, tag: String? = null)

    fun addMarkers(optList: MutableList<MarkerSpec>, tag: String)
}
