package workaround;

import android.os.Build;
import android.util.Size;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The real display size of devices whose displays report a wrongly small size.
 */
public class DisplaySizeFallback {
    private static final Map<String, Size> SIZES = new HashMap<>();

    static {
        SIZES.put("REDMI NOTE 7", new Size(1080, 2340));
        SIZES.put("REDMI NOTE 7S", new Size(1080, 2340));
        SIZES.put("REDMI NOTE 8", new Size(1080, 2340));
        SIZES.put("SM-A127F", new Size(720, 1600));
        SIZES.put("SM-A207M", new Size(720, 1560));
    }

    /** This device's display size, or null when the device isn't known to need one. */
    public Size getFallbackSize() {
        return SIZES.get(Build.MODEL.toUpperCase(Locale.US));
    }
}
