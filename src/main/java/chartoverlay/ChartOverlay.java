package chartoverlay;

import android.graphics.Canvas;

/**
 * Drawn over the chart, after its values.
 */
public interface ChartOverlay {
    void draw(Canvas canvas);
}
