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

        public static float dpToPx(Resources resources, float dp) {
            return toPixels(resources, dp);
        }

        /** The system's status bar height in pixels, 0 where the system names none. */
        public static int getStatusBarHeight(Resources resources) {
            int id = resources.getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? resources.getDimensionPixelSize(id) : 0;
        }
    }
}
