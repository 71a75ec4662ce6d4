package androidx.camera.camera2.internal;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.util.Size;
import android.view.Display;

import util.Sizes;
import workaround.DisplaySizeFallback;
import workaround.PreviewSizeLimiter;

/**
 * Process-wide cache of the preview size derived from the largest display.
 */
public class c2_2 {
    /**
     * volatile so the double-checked creation in c publishes a fully built instance.
     */
    private static volatile c2_2 i = null;
    private static final Size e = new Size(1920, 1080);
    private static final Object h = new Object();
    private static final Size f = new Size(320, 240);
    private static final Size g = new Size(640, 480);
    private volatile Size b = null;
    private final DisplaySizeFallback d = new DisplaySizeFallback();
    private final DisplayManager a;
    private final PreviewSizeLimiter c = new PreviewSizeLimiter();

    private c2_2(Context context) {
        this.a = (DisplayManager) context.getSystemService("display");
    }

    // Display size capped at 1920x1080, then passed through the preview size limiter.
    private Size a() {
        Size displaySize = b();
        // Compares areas, not sides. 2560x1440 (3,686,400) exceeds 1920x1080 (2,073,600) and is
        // replaced by 1920x1080 outright, not scaled.
        if (displaySize.getWidth() * displaySize.getHeight() > e.getWidth() * e.getHeight()) {
            displaySize = e;
        }
        return this.c.apply(displaySize);
    }

    // Real size of the largest display in landscape orientation; falls back when it is smaller than 320x240.
    private Size b() {
        Point point = new Point();
        // Passing false here keeps displays that are off eligible.
        d(false).getRealSize(point);
        Size size = new Size(point.x, point.y);
        if (Sizes.isSmallerThan(size, f)) {
            size = this.d.getFallbackSize();
            if (size == null) {
                size = g;
            }
        }
        // Portrait sizes are flipped, so 1080x2340 becomes 2340x1080.
        if (size.getHeight() > size.getWidth()) {
            return new Size(size.getHeight(), size.getWidth());
        }
        return size;
    }

    /**
     * The context is only used on first creation, and later calls ignore it.
     */
    public static c2_2 c(Context context) {
        if (i == null) {
            synchronized (h) {
                if (i == null) {
                    i = new c2_2(context);
                }
            }
        }
        return i;
    }

    private Display e(Display[] displays, boolean noOff) {
        Display largestDisplay = null;
        int maxDisplaySize = -1;
        for (Display display : displays) {
            // State 1 is Display.STATE_OFF. Off displays are skipped only when noOff is true.
            if (!noOff || display.getState() != 1) {
                Point displaySize = new Point();
                display.getRealSize(displaySize);
                int displaySizeValue = displaySize.x * displaySize.y;
                // The strict comparison keeps the first of equally sized displays.
                if (displaySizeValue > maxDisplaySize) {
                    maxDisplaySize = displaySizeValue;
                    largestDisplay = display;
                }
            }
        }
        return largestDisplay;
    }

    public Display d(boolean noOff) {
        Display[] displays = this.a.getDisplays();
        // A lone display is returned even when it is off.
        if (displays.length == 1) {
            return displays[0];
        }
        Display largestDisplay = e(displays, noOff);
        // If every display is off, retry ignoring state rather than fail.
        if (largestDisplay == null && noOff) {
            largestDisplay = e(displays, false);
        }
        if (largestDisplay != null) {
            return largestDisplay;
        }
        // Reached only with an empty display array.
        throw new IllegalArgumentException("No display can be found from the input display manager!");
    }

    Size f() {
        // Cached after the first computation. Two threads may both compute, and the last write
        // wins.
        Size size = this.b;
        if (size != null) {
            return size;
        }
        Size computePreviewSize = a();
        this.b = computePreviewSize;
        return computePreviewSize;
    }

    void g() {
        // Recomputes even when a value is already cached.
        this.b = a();
    }
}
