// Stand-in for Google Mobile Vision (com.google.android.gms:play-services-vision, not served) and the
// camera behind it: this machine has no camera, so a started source receives its pictures through
// showToCamera (what a test holds in front of the lens) and passes each, as a Frame, to its detector
// on the source's own thread.
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;

    private static final List<CameraSource> STARTED = new CopyOnWriteArrayList<>();

    private final Detector<?> detector;
    private final int facing;
    private ExecutorService frames;

    private CameraSource(Detector<?> detector, int facing) {
        this.detector = detector;
        this.facing = facing;
    }

    public int getCameraFacing() {
        return facing;
    }

    /** Starts the preview on the surface; frames reach the detector until stop. */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("No surface to show the camera preview on");
        }
        if (frames == null) {
            frames = Executors.newSingleThreadExecutor();
            STARTED.add(this);
        }
        return this;
    }

    public void stop() {
        STARTED.remove(this);
        if (frames != null) {
            frames.shutdown();
            frames = null;
        }
    }

    public void release() {
        stop();
        detector.release();
    }

    /** The picture in front of every started camera: each hands it to its detector. */
    public static void showToCamera(Bitmap picture) {
        Frame frame = new Frame.Builder().setBitmap(picture).build();
        for (CameraSource source : STARTED) {
            ExecutorService e = source.frames;
            if (e != null) {
                e.execute(() -> source.detector.receiveFrame(frame));
            }
        }
    }

    public static class Builder {
        private final Detector<?> detector;
        private int facing = CAMERA_FACING_BACK;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector, facing);
        }
    }
}
