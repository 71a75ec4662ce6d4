package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import options.RequestOptions;

/**
 * Stand-in for CameraX camera-camera2's {@code ZoomControl} (androidx.camera:camera-camera2 is not
 * served): only its {@code ZoomImpl} contract, with the members the app's Android R zoom implements.
 */
final class ZoomControl {

    private ZoomControl() {
    }

    interface ZoomImpl {
        float getMinZoom();

        float getMaxZoom();

        void addRequestOption(RequestOptions.Builder builder);

        void resetZoom();

        void setZoomRatio(float zoomRatio, CallbackToFutureAdapter.Completer<Void> completer);

        void onCaptureResult(TotalCaptureResult captureResult);
    }
}
