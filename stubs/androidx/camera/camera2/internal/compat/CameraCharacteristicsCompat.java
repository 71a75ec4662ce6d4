package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Stand-in for CameraX camera-camera2's {@code CameraCharacteristicsCompat}
 * (androidx.camera:camera-camera2 is not served): wraps a camera's {@link CameraCharacteristics}
 * and reads its keys.
 */
public final class CameraCharacteristicsCompat {
    private final CameraCharacteristics mCharacteristics;

    private CameraCharacteristicsCompat(CameraCharacteristics characteristics) {
        mCharacteristics = characteristics;
    }

    public static CameraCharacteristicsCompat toCameraCharacteristicsCompat(CameraCharacteristics characteristics) {
        return new CameraCharacteristicsCompat(characteristics);
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return mCharacteristics.get(key);
    }
}
