package utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * View helpers of the training screens.
 */
public final class ResponseUtils {
    private ResponseUtils() {
    }

    public static final class DisplayUtils {
        private DisplayUtils() {
        }

        /** dp to pixels on the given resources' display. */
        public static float toPixels(Resources resources, float dp) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        }
    }
}
