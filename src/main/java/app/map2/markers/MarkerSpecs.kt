package app.map2.markers

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import geo.LatLng2

/**
 * What the map controllers draw: a marker (position, texts, a picture URL for its info window, an
 * icon tinted in a colour) or a polyline.
 */
class MarkerSpecs {

    data class MarkerSpec(
        val position: LatLng2? = null,
        val title: String? = null,
        val snippet: String? = null,
        val icon: String? = null,
        val iconDrawable: Drawable? = null,
        @ColorInt val tintColor: Int? = null
    )

    class PolylineSpec
}
