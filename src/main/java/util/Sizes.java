package util;

import android.util.Size;

public final class Sizes {

    private Sizes() {
    }

    /** Whether size covers a smaller area than other. */
    public static boolean isSmallerThan(Size size, Size other) {
        return (long) size.getWidth() * size.getHeight() < (long) other.getWidth() * other.getHeight();
    }
}
