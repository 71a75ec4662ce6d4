/*
 * Helpers that turn a distance in metres into a localized kilometre label, and that measure the
 * straight-line distance from a location to a facility.
 */
package app.facility;

import android.content.Context;
import android.location.Location;

import com.solnotor.clubcoops.R;
import com.solnotor.mywellness.sdk.android.core.model.Facility2;

public class DistanceUtils {
    public static String formatDistanceKm(Context context, int distanceMeters) {
        try {
            // Example: 1234 m becomes 1.234f, which is formatted with one decimal as "1.2" in the
            // default locale, then followed by a space and the km string. Any exception yields an
            // empty string.
            return String.format("%.1f", distanceMeters / 1000f) + " " + context.getString(R.string.common_km);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static float distanceToFacility(Location location, Facility2 facility) {
        float[] ret = new float[1];
        // Returns -1 when either object or a facility coordinate is missing; otherwise the result
        // is in metres.
        if (location == null || facility == null || facility.getLatitude() == null || facility.getLongitude() == null)
            return -1;

        // distanceBetween writes the distance in metres into ret[0], the only slot this array
        // provides.
        Location.distanceBetween(location.getLatitude(),
                location.getLongitude(),
                facility.getLatitude(),
                facility.getLongitude(),
                ret);
        return ret[0];
    }
}
