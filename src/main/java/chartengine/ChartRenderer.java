/*
 * Draws a line chart from the model on each draw call. The values are spaced evenly across the
 * canvas width and scaled against their largest value, the overlay is painted after the line, and
 * touches passed to onTouch go to the listener if one is set.
 */
package chartengine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.List;

import chartmodel.ChartModel;
import chartoverlay.ChartOverlay;

/**
 * Draws the model's values as a line across the canvas, from 0 at the bottom to the highest value
 * at the top, then the overlay; touches go to the listener.
 */
public class ChartRenderer {
    public interface Listener {
        void onTouch(MotionEvent motionEvent);
    }

    private final ChartModel model;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Listener listener;
    private ChartOverlay overlay;

    public ChartRenderer(ChartModel model) {
        this.model = model;
        paint.setStyle(Paint.Style.STROKE);
    }

    public void draw(Canvas canvas) {
        List<Float> values = model.getValues();
        float max = 0f;
        for (Float v : values) {
            max = Math.max(max, v);
        }
        // With fewer than two values, or a largest value of 0 or less, no line is drawn. For
        // values 2, 4, 1 on a 200×100 canvas the step is 100 and the points are (0,50), (100,0),
        // (200,75).
        if (values.size() > 1 && max > 0f) {
            paint.setColor(model.getColor());
            float step = canvas.getWidth() / (float) (values.size() - 1);
            float height = canvas.getHeight();
            for (int i = 1; i < values.size(); i++) {
                canvas.drawLine((i - 1) * step, height - values.get(i - 1) / max * height,
                        i * step, height - values.get(i) / max * height, paint);
            }
        }
        if (overlay != null) {
            overlay.draw(canvas);
        }
    }

    public void onTouch(MotionEvent motionEvent) {
        if (listener != null) {
            listener.onTouch(motionEvent);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setOverlay(ChartOverlay overlay) {
        this.overlay = overlay;
    }
}
