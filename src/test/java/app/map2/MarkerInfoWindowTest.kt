/*
 * Renders MarkerInfoWindow for a MarkerSpec and a Marker whose delegate is a reflection proxy,
 * then checks the title, snippet and empty icon. It sends ACTION_UP events to the container and to
 * the navigation button. A tap on the container must post one InfoWindowAction for the spec to
 * actionsLiveData. A tap on the button must start an activity whose navigation URI is built from
 * the coordinates.
 */
package app.map2

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.map2.markers.MarkerSpecs
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.solnotor.clubcoops.R
import geo.LatLng2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class MarkerInfoWindowTest {

    /** A map marker at the given place (the map's marker delegate answered in-process). */
    private fun marker(at: LatLng): Marker = Marker(Proxy.newProxyInstance(zzah::class.java.classLoader, arrayOf(zzah::class.java)) { _, method, _ ->
        when (method.returnType) {
            LatLng::class.java -> at
            java.lang.Boolean.TYPE -> false
            java.lang.Float.TYPE -> 0f
            Integer.TYPE -> 0
            else -> null
        }
    } as zzah)

    /**
     * Only an ACTION_UP is sent, with no ACTION_DOWN first; the test expects the views to react to
     * the up event alone.
     */
    private fun View.up() = dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))

    @Test
    fun theWindowShowsTheMarkerAndItsTapsReportTheMarkerOrStartNavigation() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val window = MarkerInfoWindow(activity)
        val spec = MarkerSpecs.MarkerSpec(LatLng2(45.5, 9.25), "Club Centro", "Open till 22:00")
        val actions = mutableListOf<MarkerInfoWindow.InfoWindowAction>()
        // observeForever needs no lifecycle owner, so every action posted during the test is
        // collected.
        window.actionsLiveData.observeForever { actions += it }

        val view = window.render(spec, marker(LatLng(45.5, 9.25)))
        assertEquals("Club Centro", view.findViewById<TextView>(R.id.markerInfowindowTitleView).text.toString())
        assertEquals("Open till 22:00", view.findViewById<TextView>(R.id.markerInfowindowSnippetView).text.toString())
        assertNull(view.findViewById<ImageView>(R.id.markerInfowindowIconView).drawable)

        view.findViewById<View>(R.id.markerInfowindowContainerView).up()
        assertEquals(listOf(MarkerInfoWindow.InfoWindowAction(spec)), actions)

        view.findViewById<View>(R.id.btnMarkerInfowindowRedirectNavigationView).up()
        // The coordinates are written with six decimals, so 45.5 becomes 45.500000 and 9.25
        // becomes 9.250000.
        assertEquals("google.navigation:q=45.500000,9.250000", shadowOf(activity).nextStartedActivity.data.toString())
    }
}
