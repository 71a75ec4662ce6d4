/*
 * Implements zoom for cameras that take a zoom ratio directly in capture requests. The ratio range
 * is read once from the camera characteristics. setZoomRatio records the requested ratio and parks
 * its completer, addRequestOption writes the current ratio into each request builder, and
 * onCaptureResult completes the parked future once a result's request carries that same ratio. The
 * current ratio, pending ratio and pending completer are shared by these methods and read and
 * written without locking.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import options.RequestOptions;

final class AndroidRZoomImpl implements ZoomControl.ZoomImpl {
    private CallbackToFutureAdapter.Completer<Void> mPendingZoomRatioCompleter;
    private final CameraCharacteristicsCompat mCameraCharacteristics;
    private final Range<Float> mZoomRatioRange;
    /**
     * mCurrentZoomRatio is the ratio written into requests and mPendingZoomRatio the ratio a
     * pending future waits for. Both start at 1.0.
     */
    private float mCurrentZoomRatio = 1.0f;
    private float mPendingZoomRatio = 1.0f;

    AndroidRZoomImpl(CameraCharacteristicsCompat cameraCharacteristics) {
        this.mCameraCharacteristics = cameraCharacteristics;
        // The range is fetched once and kept for the object's life; getMinZoom and getMaxZoom only
        // unbox its bounds.
        this.mZoomRatioRange = cameraCharacteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
    }

    @Override // androidx.camera.camera2.internal.ZoomControl.ZoomImpl
    public float getMaxZoom() {
        return this.mZoomRatioRange.getUpper().floatValue();
    }

    @Override // androidx.camera.camera2.internal.ZoomControl.ZoomImpl
    public float getMinZoom() {
        return this.mZoomRatioRange.getLower().floatValue();
    }

    @Override // androidx.camera.camera2.internal.ZoomControl.ZoomImpl
    public void resetZoom() {
        this.mCurrentZoomRatio = 1.0f;
        // Reset puts the ratio for later requests back to 1.0 and fails any waiting future as
        // canceled. mPendingZoomRatio keeps its value, but once the completer is cleared nothing
        // waits on it.
        CallbackToFutureAdapter.Completer<Void> pendingCompleter = this.mPendingZoomRatioCompleter;
        if (pendingCompleter != null) {
            pendingCompleter.setException(new CameraControl.OperationCanceledException("Camera is not active."));
            this.mPendingZoomRatioCompleter = null;
        }
    }

    @Override // androidx.camera.camera2.internal.ZoomControl.ZoomImpl
    public void setZoomRatio(float zoomRatio, CallbackToFutureAdapter.Completer<Void> completer) {
        // A newer ratio fails the future still waiting for the older one.
        this.mCurrentZoomRatio = zoomRatio;
        if (this.mPendingZoomRatioCompleter != null) {
            this.mPendingZoomRatioCompleter.setException(new CameraControl.OperationCanceledException("There is a new zoomRatio being set"));
        }
        // The completer passed in is held from here until a matching capture result, a newer
        // setZoomRatio or resetZoom completes it.
        this.mPendingZoomRatio = this.mCurrentZoomRatio;
        this.mPendingZoomRatioCompleter = completer;
    }

    @Override // androidx.camera.camera2.internal.ZoomControl.ZoomImpl
    public void onCaptureResult(TotalCaptureResult totalCaptureResult) {
        CallbackToFutureAdapter.Completer<Void> pendingCompleter = this.mPendingZoomRatioCompleter;
        if (pendingCompleter != null) {
            // The check uses the request that produced the result, so it confirms which ratio was
            // sent, not a value read from the result itself.
            CaptureRequest request = totalCaptureResult.getRequest();
            Float f = null;
            if (request != null) {
                f = request.get(CaptureRequest.CONTROL_ZOOM_RATIO);
            }
            // This is an exact float comparison. If the pending ratio is 2.5, a result whose
            // request carries 2.5f completes the future, while results from older requests still
            // carrying 1.0f are ignored and the future stays pending. Results with no request or
            // no zoom key are ignored too.
            if (f != null && this.mPendingZoomRatio == f.floatValue()) {
                pendingCompleter.set(null);
                this.mPendingZoomRatioCompleter = null;
            }
        }
    }

    @Override // androidx.camera.camera2.internal.ZoomControl.ZoomImpl
    public void addRequestOption(RequestOptions.Builder builder) {
        // The boxed current ratio goes into every builder passed in, so a pending future completes
        // only after a request built after setZoomRatio comes back through onCaptureResult.
        builder.setOption(CaptureRequest.CONTROL_ZOOM_RATIO, Float.valueOf(this.mCurrentZoomRatio));
    }
}
