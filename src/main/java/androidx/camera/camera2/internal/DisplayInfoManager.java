/*
 * Works out a preview size from the device's displays and caches it for the whole process.
 * getInstance creates one shared instance. getPreviewSize returns the cached size or computes it
 * on first use, while refresh always recomputes it. The computation picks the largest display by
 * real pixel area and replaces implausibly small sizes with a fallback. It then turns the size to
 * landscape, caps its area at 1920x1080 and passes the result through a preview size limiter.
 */
package androidx.camera.camera2.internal;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.util.Size;
import android.view.Display;

import util.Sizes;
import workaround.DisplaySizeFallback;
import workaround.PreviewSizeLimiter;

public class DisplayInfoManager {
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile DisplayInfoManager sInstance = null;
    /**
     * Only its area is compared. So 2560x720 (1,843,200 pixels) is under 1920x1080 (2,073,600
     * pixels) and is kept as it is.
     */
    private static final Size MAX_PREVIEW_SIZE = new Size(1920, 1080);
    private static final Object INSTANCE_LOCK = new Object();
    private static final Size ABNORMAL_DISPLAY_SIZE_THRESHOLD = new Size(320, 240);
    private static final Size FALLBACK_DISPLAY_SIZE = new Size(640, 480);
    /**
     * Both getPreviewSize and refresh write this field, and volatile lets other threads see the
     * latest size. Two first calls may both compute a size; the last assignment wins.
     */
    private volatile Size mPreviewSize = null;
    private final DisplaySizeFallback mDisplaySizeFallback = new DisplaySizeFallback();
    private final DisplayManager mDisplayManager;
    private final PreviewSizeLimiter mPreviewSizeLimiter = new PreviewSizeLimiter();

    private DisplayInfoManager(Context context) {
        this.mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
    }

    // Display size capped at 1920x1080, then passed through the preview size limiter.
    private Size calculatePreviewSize() {
        Size displaySize = getCorrectedDisplaySize();
        // A 2400x1080 display (2,592,000 pixels) is over 2,073,600, so 1920x1080 is used. A
        // 1280x720 display stays 1280x720.
        if (displaySize.getWidth() * displaySize.getHeight()
                > MAX_PREVIEW_SIZE.getWidth() * MAX_PREVIEW_SIZE.getHeight()) {
            displaySize = MAX_PREVIEW_SIZE;
        }
        return this.mPreviewSizeLimiter.apply(displaySize);
    }

    // Real size of the largest display in landscape orientation; falls back when it is smaller than 320x240.
    private Size getCorrectedDisplaySize() {
        Point point = new Point();
        // Passing false means displays in the off state are also candidates here.
        getMaxSizeDisplay(false).getRealSize(point);
        Size size = new Size(point.x, point.y);
        if (Sizes.isSmallerThan(size, ABNORMAL_DISPLAY_SIZE_THRESHOLD)) {
            size = this.mDisplaySizeFallback.getFallbackSize();
            // A device-specific fallback is tried first, and 640x480 is used only when it yields
            // null.
            if (size == null) {
                size = FALLBACK_DISPLAY_SIZE;
            }
        }
        // Portrait sizes are swapped, so 1080x2400 becomes 2400x1080 and the width is the longer
        // side.
        if (size.getHeight() > size.getWidth()) {
            return new Size(size.getHeight(), size.getWidth());
        }
        return size;
    }

    public static DisplayInfoManager getInstance(Context context) {
        // The unlocked read skips the lock once the instance exists. The second check inside the
        // lock stops two racing threads from both constructing one.
        if (sInstance == null) {
            synchronized (INSTANCE_LOCK) {
                if (sInstance == null) {
                    // Only the first caller's context is used to reach the display service;
                    // contexts passed later are ignored.
                    sInstance = new DisplayInfoManager(context);
                }
            }
        }
        return sInstance;
    }

    private Display getMaxSizeDisplayInternal(Display[] displays, boolean noOff) {
        Display largestDisplay = null;
        // Starting at -1 lets even a 0x0 display be chosen. The result is null only when every
        // display was skipped or the array is empty.
        int maxDisplaySize = -1;
        for (Display display : displays) {
            // Off displays are skipped only when noOff is true.
            if (!noOff || display.getState() != Display.STATE_OFF) {
                Point displaySize = new Point();
                display.getRealSize(displaySize);
                int displaySizeValue = displaySize.x * displaySize.y;
                // Strict greater-than keeps the earlier display when two have the same area.
                if (displaySizeValue > maxDisplaySize) {
                    maxDisplaySize = displaySizeValue;
                    largestDisplay = display;
                }
            }
        }
        return largestDisplay;
    }

    public Display getMaxSizeDisplay(boolean noOff) {
        Display[] displays = this.mDisplayManager.getDisplays();
        // A lone display is returned without checking its state, even when noOff is true.
        if (displays.length == 1) {
            return displays[0];
        }
        Display largestDisplay = getMaxSizeDisplayInternal(displays, noOff);
        // When noOff excluded every display because all were off, the search repeats with off
        // displays included. An empty array still gives null and reaches the exception.
        if (largestDisplay == null && noOff) {
            largestDisplay = getMaxSizeDisplayInternal(displays, false);
        }
        if (largestDisplay != null) {
            return largestDisplay;
        }
        throw new IllegalArgumentException("No display can be found from the input display manager!");
    }

    Size getPreviewSize() {
        Size size = this.mPreviewSize;
        if (size != null) {
            return size;
        }
        Size computePreviewSize = calculatePreviewSize();
        this.mPreviewSize = computePreviewSize;
        return computePreviewSize;
    }

    void refresh() {
        // This recomputes even when a size is cached, so display changes show up in the next
        // getPreviewSize.
        this.mPreviewSize = calculatePreviewSize();
    }
}
