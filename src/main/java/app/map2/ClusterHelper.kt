/*
 * Wraps the Google Maps Android clustering utility so callers work with ClusterItem values built
 * from marker specs. Added items are tinted, kept in a local list and handed to the manager. The
 * nested renderer draws each item with its spec's icon and colours clusters through a
 * ClusterColorSelector. bindMapListeners must run before camera moves re-cluster or before marker
 * and info-window clicks reach the handlers set with the setOn methods. Removal runs inside
 * runAndRefresh, which notes the open info window and reopens it after re-clustering.
 */
package app.map2

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.ColorInt
import app.extensions.getPrimaryColor
import app.map2.markers.MarkerSpecs
import app.maps.toBitmapDescriptor
import app.maps.toLatLng
import app.maps.toLatLon
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import geo.LatLng2

class ClusterHelper(
    private val context: Context,
    private val map: GoogleMap,
    minMarkers: Int = 2,
    private val colorSelector: ClusterColorSelector = FixedColorSelector(context.getPrimaryColor()),
) {

    /**
     * Mirrors what was passed to the manager, so clusterItems can expose it without asking the
     * library.
     */
    private val items = mutableListOf<ClusterItem>()

    private val clusterManager: ClusterManager<ClusterItem> =
        ClusterManager<ClusterItem>(context, map).also {
            // The renderer uses the same minMarkers and colour selector for the whole lifetime of
            // this helper.
            it.setRenderer(MarkerClusterRenderer(context, map, it, colorSelector, minMarkers))
        }

    val clusterItems: List<ClusterItem>
        get() = items

    /**
     * Null when no marker in the manager's collection shows its info window; if several do, the
     * first one wins.
     */
    private val markerWithOpenInfo: Marker?
        get() {
            return clusterManager.markerCollection.markers.firstOrNull { it.isInfoWindowShown }
        }

    /**
     * Tints each icon drawable in place with its spec's tint colour; items lacking either are left
     * as they are.
     */
    private fun tintMarkers(itemList: List<ClusterItem>) {
        itemList.forEach {
            it.markerOpt.iconDrawable?.let { drawable ->
                it.markerOpt.tintColor?.let { color ->
                    drawable.setTint(color.toInt())
                }
            }
        }
    }

    private fun scheduleInfoWindowRefresh(markerWithOpenDetail: Marker?) {
        // After a 70 ms delay on the main thread, the marker is matched by title rather than by
        // identity, so with duplicate titles the first match is reopened and a null argument
        // matches nothing. Hiding then showing makes the window redraw.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                clusterManager.markerCollection.markers.find { marker ->
                    markerWithOpenDetail != null && marker.title == markerWithOpenDetail.title
                }?.run {
                    hideInfoWindow()
                    showInfoWindow()
                }
            },
            70
        )
    }

    // Runs the block, then reopens the info window that was open before it.
    private fun runAndRefresh(block: () -> Unit) {
        // Read before the block, while the old markers and their open window still exist.
        val markerWithOpenDetail = markerWithOpenInfo

        block()

        scheduleInfoWindowRefresh(markerWithOpenDetail)
    }

    private fun testClusterClick(
        onCLick: ((Cluster<ClusterItem>) -> Boolean),
        cluster: com.google.maps.android.clustering.Cluster<ClusterItem>
    ): Boolean {
        // Converts the library cluster's position to LatLng2 and copies its items into a list.
        return onCLick.invoke(
            Cluster<ClusterItem>(cluster.position.toLatLon(), cluster.items.toList())
        )
    }

    private fun testItemClick(onCLick: ((ClusterItem) -> Boolean), item: ClusterItem): Boolean {
        return onCLick.invoke(item)
    }

    private fun invokeItemInfoClick(onCLick: ((ClusterItem) -> Unit), item: ClusterItem) {
        onCLick.invoke(item)
    }

    fun addItems(itemList: List<ClusterItem>) {
        // Tinting comes first so the renderer later builds the icon from the tinted drawable; the
        // manager does not redraw until cluster() is called.
        tintMarkers(itemList)

        items.addAll(itemList)

        clusterManager.addItems(itemList)
    }

    fun bindMapListeners() {
        map.also {
            // The manager implements these listener interfaces, so it receives camera-idle,
            // marker-click and info-window-click events directly.
            it.setOnCameraIdleListener(clusterManager)
            it.setOnMarkerClickListener(clusterManager)
            it.setOnInfoWindowClickListener(clusterManager)
        }
    }

    fun clearItems() {
        items.clear()
        clusterManager.clearItems()
    }

    fun cluster() {
        clusterManager.cluster()
    }

    fun unbindMapListeners() {
        map.also {
            it.setOnCameraIdleListener(null)
            it.setOnMarkerClickListener(null)
            it.setOnInfoWindowClickListener(null)
        }
    }

    fun getItemForMarker(marker: Marker): ClusterItem? {
        // The renderer is always a MarkerClusterRenderer, so the cast holds; null comes back for
        // markers that are not a single item, such as cluster markers.
        return (clusterManager.renderer as? DefaultClusterRenderer<*>)?.getClusterItem(marker) as? ClusterItem
    }

    /** Removes the items from the map and re-clusters the remaining ones. */
    fun removeItems(itemList: List<ClusterItem>) {
        runAndRefresh {
            // ClusterItem keeps identity equality, so only the very same instances are removed.
            items.removeAll(itemList)

            itemList.forEach {
                clusterManager.removeItem(it)
            }

            // Removing items does not redraw the map by itself; this re-runs clustering on what is
            // left.
            clusterManager.cluster()
        }
    }

    /**
     * Returning true from the callback marks the click as handled, so the library skips its
     * default action; null removes the listener.
     */
    fun setOnClusterClick(onCLick: ((Cluster<ClusterItem>) -> Boolean)?) {
        if (onCLick != null) {
            clusterManager.setOnClusterClickListener { cluster ->
                return@setOnClusterClickListener testClusterClick(onCLick, cluster)
            }
        } else {
            clusterManager.setOnClusterClickListener(null)
        }
    }

    fun setOnItemClick(onCLick: ((ClusterItem) -> Boolean)?) {
        if (onCLick != null) {
            clusterManager.setOnClusterItemClickListener {
                return@setOnClusterItemClickListener testItemClick(onCLick, it)
            }
        } else {
            clusterManager.setOnClusterItemClickListener(null)
        }
    }

    fun setOnItemInfoClick(onCLick: ((ClusterItem) -> Unit)?) {
        if (onCLick != null) {
            clusterManager.setOnClusterItemInfoWindowClickListener { item ->
                invokeItemInfoClick(onCLick, item)
            }
        } else {
            clusterManager.setOnClusterItemInfoWindowClickListener(null)
        }
    }

    data class Cluster<T>(val position: LatLng2, val itemList: List<T>)

    private class ClusterManager<T : com.google.maps.android.clustering.ClusterItem>(
        context: Context,
        map: GoogleMap,
        listener: ClusterListener? = null
    ) :
        com.google.maps.android.clustering.ClusterManager<T>(context, map) {

        interface ClusterListener

        override fun onCameraIdle() {
            super.onCameraIdle()
        }
    }

    /**
     * Groups with fewer than minSize items are drawn as single markers; with the default of 2, any
     * two nearby items form a cluster.
     */
    class MarkerClusterRenderer<T : ClusterItem>(
        context: Context,
        map: GoogleMap,
        clusterManager: com.google.maps.android.clustering.ClusterManager<T>,
        private val colorSelector: ClusterColorSelector,
        minSize: Int
    ) : DefaultClusterRenderer<T>(context, map, clusterManager) {
        init {
            setMinClusterSize(minSize)
        }

        /**
         * Called by the base renderer for the cluster icon background, with the number of items in
         * the cluster.
         */
        override fun getColor(clusterSize: Int): Int {
            return colorSelector.selectColor(clusterSize)
        }

        override fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {
            super.onBeforeClusterItemRendered(item, markerOptions)
            // Replaces the default icon with the spec's drawable; a null descriptor leaves the
            // map's default marker.
            markerOptions.icon(item.markerOpt.iconDrawable?.toBitmapDescriptor())
        }
    }

    interface ClusterColorSelector {
        fun selectColor(clusterSize: Int): Int
    }

    class FixedColorSelector(@ColorInt private val color: Int): ClusterColorSelector {
        override fun selectColor(clusterSize: Int): Int = color
    }

    class ClusterItem(
        val markerOpt: MarkerSpecs.MarkerSpec,
        val tag: String?
    ) : com.google.maps.android.clustering.ClusterItem {
        override fun getPosition(): LatLng {
            // Items without a position are placed at latitude 0, longitude 0; a missing title or
            // snippet becomes an empty string.
            return markerOpt.position?.toLatLng() ?: LatLng(0.0,0.0)
        }

        override fun getTitle(): String {
            return markerOpt.title ?: ""
        }

        override fun getSnippet(): String {
            return markerOpt.snippet ?: ""
        }

        // No z-index of its own: the map's default stacking.
        override fun getZIndex(): Float? = null
    }

}
