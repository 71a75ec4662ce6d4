/*
 * Turns a coordinate into a navigation URI and starts a view intent for it.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import geo.LatLng2
import java.util.Locale

/**
 * Hands a destination to the device's navigation app.
 */
object MapNavigator {

    fun navigate(activity: Activity, destination: LatLng2) {
        // Locale.US keeps the dot: latitude 45.5 formats as 45.500000, never 45,500000.
        val uri = Uri.parse(String.format(Locale.US, "google.navigation:q=%f,%f", destination.latitude, destination.longitude))
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
