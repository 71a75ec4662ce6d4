package workaround;

import android.os.Build;
import android.util.Size;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import util.Sizes;

/**
 * Caps the preview size on devices that crop larger preview streams (Samsung models up to
 * Android 8.0).
 */
public class PreviewSizeLimiter {
    private static final List<String> CROPPING_MODELS =
            Arrays.asList("SM-T580", "SM-J710MN", "SM-A320FL", "SM-G570M", "SM-G610F", "SM-G610M");
    private static final Size CROPPING_LIMIT = new Size(1920, 1080);

    /** The given size, or this device's limit where that is smaller. */
    public Size apply(Size size) {
        boolean cropping = "samsung".equalsIgnoreCase(Build.BRAND)
                && CROPPING_MODELS.contains(Build.MODEL.toUpperCase(Locale.US))
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O;
        if (cropping && Sizes.isSmallerThan(CROPPING_LIMIT, size)) {
            return CROPPING_LIMIT;
        }
        return size;
    }
}
