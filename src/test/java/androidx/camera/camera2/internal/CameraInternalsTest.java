/*
 * Exercises two CameraX internals from inside their package. AndroidRZoomImpl is built from
 * Robolectric camera characteristics whose zoom ratio range is 0.6 to 10. DisplayInfoManager
 * chooses a preview size. The zoom tests read back what addRequestOption writes into a
 * RequestOptions builder and follow the future that setZoomRatio completes. The display test
 * clears the singleton by reflection, then changes Robolectric displays and shows that the chosen
 * size only moves after refresh.
 */
package androidx.camera.camera2.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.util.Range;
import android.util.Size;
import android.view.Display;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowDisplayManager;

import java.lang.reflect.Field;

import options.RequestOptions;

@RunWith(RobolectricTestRunner.class)
public class CameraInternalsTest {

    @Test
    public void zoomIsBoundedByTheCameraRangeAndResetRequestsRatioOne() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // The minimum and maximum zoom read back below come straight from this range.
        shadowOf(characteristics).set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, new Range<>(0.6f, 10f));
        AndroidRZoomImpl zoom = new AndroidRZoomImpl(CameraCharacteristicsCompat.toCameraCharacteristicsCompat(characteristics));

        assertEquals(0.6f, zoom.getMinZoom(), 0f);
        assertEquals(10f, zoom.getMaxZoom(), 0f);
        // After a reset the request carries ratio 1, inside the 0.6 to 10 range, rather than the
        // minimum of 0.6.
        zoom.resetZoom();
        RequestOptions.Builder builder = new RequestOptions.Builder();
        zoom.addRequestOption(builder);
        assertEquals(Float.valueOf(1f), builder.build().getOption(CaptureRequest.CONTROL_ZOOM_RATIO));
    }

    @Test
    public void aSetZoomRatioGoesIntoRequestsUntilZoomIsReset() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, new Range<>(0.6f, 10f));
        AndroidRZoomImpl zoom = new AndroidRZoomImpl(CameraCharacteristicsCompat.toCameraCharacteristicsCompat(characteristics));

        // The completer is handed to setZoomRatio, and the returned string only tags the future
        // for debugging.
        ListenableFuture<Void> zoomed = CallbackToFutureAdapter.getFuture(completer -> {
            zoom.setZoomRatio(2.5f, completer);
            return "zoom";
        });
        RequestOptions.Builder builder = new RequestOptions.Builder();
        zoom.addRequestOption(builder);
        assertEquals(Float.valueOf(2.5f), builder.build().getOption(CaptureRequest.CONTROL_ZOOM_RATIO));
        // The ratio is already in the request options while the future is still pending. resetZoom
        // is what finishes it, and isDone is true whether the future completed or was cancelled.
        assertFalse(zoomed.isDone());
        zoom.resetZoom();
        assertTrue(zoomed.isDone());
    }

    @Test
    public void previewSizeIsTheLargestDisplayInLandscapeCappedAt1080p() throws Exception {
        // DisplayInfoManager is a process-wide singleton holding the first context's display manager.
        Field instance = DisplayInfoManager.class.getDeclaredField("sInstance");
        // Setting sInstance to null makes getInstance build a fresh manager from this test's
        // application instead of reusing one from an earlier test.
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowDisplay main = shadowOf(ShadowDisplay.getDefaultDisplay());
        main.setRealWidth(720);
        main.setRealHeight(1280);
        // At mdpi one dp is one pixel, so the second display is 1000x500 pixels.
        int other = ShadowDisplayManager.addDisplay("w1000dp-h500dp-mdpi");
        DisplayInfoManager displays = DisplayInfoManager.getInstance(RuntimeEnvironment.getApplication());

        // The 720x1280 main display, taken in landscape, is 1280x720, which is larger than
        // 1000x500, so it becomes the preview size.
        assertEquals(new Size(1280, 720), displays.getPreviewSize());
        main.setRealWidth(1440);
        main.setRealHeight(2560);
        // Changing the display alone leaves the answer at 1280x720, because the size is kept until
        // refresh.
        assertEquals(new Size(1280, 720), displays.getPreviewSize());
        displays.refresh();
        // A 1440x2560 display in landscape is 2560x1440, which is above 1080p, so the cap gives
        // 1920x1080.
        assertEquals(new Size(1920, 1080), displays.getPreviewSize());
        main.setRealWidth(200);
        main.setRealHeight(100);
        displays.refresh();
        // The 200x100 main display is now smaller than 1000x500, so the other display decides.
        assertEquals(new Size(1000, 500), displays.getPreviewSize());
        // A largest display reporting less than 320x240 gives way to the fallback (none for this
        // device: 640x480).
        ShadowDisplayManager.changeDisplay(other, "w160dp-h120dp-mdpi");
        displays.refresh();
        // The largest display is now the 200x100 main one (20,000 pixels against 19,200), and it
        // is itself under 320x240.
        assertEquals(new Size(640, 480), displays.getPreviewSize());
    }
}
