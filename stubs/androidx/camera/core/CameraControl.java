package androidx.camera.core;

/**
 * Stand-in for CameraX camera-core's {@code CameraControl} (androidx.camera:camera-core is not
 * served): only the exception that fails a camera operation's future when it is cancelled.
 */
public interface CameraControl {

    final class OperationCanceledException extends Exception {
        public OperationCanceledException(String message) {
            super(message);
        }
    }
}
