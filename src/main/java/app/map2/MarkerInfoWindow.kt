/*
 * Builds the custom info-window view for a map marker from its MarkerSpec and reports taps on it.
 * One view is inflated once and refilled on every render call. Because the map draws an info
 * window as a static image, the icon loads through ImageLoader with an ImageCallback that asks the
 * marker to show its window again once the image arrives. A tap on the container posts an
 * InfoWindowAction to actionsLiveData, and a tap on the navigation button opens MapNavigator at
 * the marker's position.
 */
package app.map2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.ImageLoader
import app.livedata.readOnly
import app.map2.markers.MarkerSpecs
import app.maps.toLatLon
import app.navigation.MapNavigator
import com.google.android.gms.maps.model.Marker
import com.squareup.picasso.Callback
import com.solnotor.clubcoops.R

class MarkerInfoWindow(context: Context) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The context must be an Activity, or this cast throws; the same view is reused for every
     * marker.
     */
    private var view: View = (context as Activity).layoutInflater.inflate(R.layout.view_map_marker_infowindow, null)
    private val actions = MutableLiveData<InfoWindowAction>()

    val actionsLiveData: LiveData<InfoWindowAction>
        get() {
            return actions.readOnly()
        }

    @SuppressLint("ClickableViewAccessibility")
    fun render(markerOpt: MarkerSpecs.MarkerSpec, marker: Marker): View {
        val iconView = view.findViewById<ImageView>(R.id.markerInfowindowIconView)
        val icon = markerOpt.icon
        // A null or empty icon clears the image, so the reused view keeps no icon from an earlier
        // marker.
        if (icon?.isNotEmpty() == true) {
            val callback = ImageCallback(marker, this)
            ImageLoader.load(iconView, icon, callback)
            // A load that finished inside the call is already part of this render.
            callback.loadedLater = true
        } else {
            iconView.setImageDrawable(null)
        }

        view.findViewById<TextView>(R.id.markerInfowindowTitleView).text = markerOpt.title

        view.findViewById<TextView>(R.id.markerInfowindowSnippetView).text = markerOpt.snippet


        view.findViewById<ImageButton>(R.id.btnMarkerInfowindowRedirectNavigationView)?.let { btn ->
            btn.setOnTouchListener { _, event ->
                when (event.action) {
                    // Acts only on finger-up; the listener returns true, so it consumes every
                    // touch event on the button.
                    MotionEvent.ACTION_UP -> {
                        MapNavigator.navigate(view.context as Activity, marker.position.toLatLon())
                    }
                }
                true
            }
        }

        view.findViewById<View>(R.id.markerInfowindowContainerView).setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // LiveData's value setter must run on the main thread, where touch events
                    // arrive.
                    actions.value = InfoWindowAction(markerOpt)
                }
            }
            true
        }

        return view
    }

    data class InfoWindowAction(
        val markerOpt: MarkerSpecs.MarkerSpec,
        val actionTag: String? = null
    )

    /**
     * render sets loadedLater only after ImageLoader.load returns, so a load that completes during
     * that call does not re-show the window, and the re-render it triggers cannot keep looping.
     */
    class ImageCallback(private val marker: Marker, private val infoWindow: MarkerInfoWindow): Callback {
        var loadedLater = false

        override fun onSuccess() {
            if (loadedLater && marker.isInfoWindowShown) {
                infoWindow.handler.post {
                    marker.showInfoWindow()
                }
            }
        }

        /**
         * A failed load re-shows the window whatever loadedLater holds, as long as the window is
         * still open.
         */
        override fun onError(e: Exception) {
            if (marker.isInfoWindowShown) {
                infoWindow.handler.post {
                    marker.showInfoWindow()
                }
            }
        }
    }
}
