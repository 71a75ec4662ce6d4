/*
 * Paints soft shadows on a Canvas: a radial gradient around an arc wedge, and a vertical linear
 * gradient over a rectangle. setBaseColor derives three alpha levels of one color. Each draw call
 * writes these into static color arrays before building a new shader. Both draw methods change the
 * caller's RectF in place and apply the given matrix between save and restore.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

/**
 * Draw a shadow shapes programmatically.
 */
public class ShadowRenderer {
    /**
     * Static and rewritten by each arc draw: entries 1 and 2 follow the shadow width, while 0 and
     * 3 stay at the center and the edge.
     */
    private static final float[] radialStops = new float[] {0f, 0f, .5f, 1f};
    private static final float[] linearStops = new float[] {0f, .5f, 1f};

    // Cache the path instead of re-allocating it with each shadow.
    private final Path arcPath = new Path();

    private final Paint arcPaint;
    private final Paint shadowPaint;
    private final Paint radialPaint;
    private final Paint linearPaint;

    private static final int[] radialColors = new int[4];
    private static final int[] linearColors = new int[3];
    private int startColor;
    private int midColor;
    private int endColor;

    public ShadowRenderer() {
        this(Color.BLACK);
    }

    /**
     * @param baseColor base color for shadow drawn
     */
    public ShadowRenderer(int baseColor) {
        // Created before setBaseColor runs, since that call sets this paint's color.
        shadowPaint = new Paint();

        setBaseColor(baseColor);

        arcPaint = new Paint();
        arcPaint.setColor(Color.TRANSPARENT);

        radialPaint = new Paint(Paint.DITHER_FLAG);
        radialPaint.setStyle(Paint.Style.FILL);

        linearPaint = new Paint(radialPaint);
    }

    /**
     * Draws an arc shadow with a radial gradient. For a non-negative sweep the arc itself is
     * clipped out and the rect is grown by the shadow radius.
     *
     * @param canvas       canvas for draw.
     * @param shadowRadius the radius of shadow.
     * @param rf          shadow area.
     */
    public void drawArcShadow(Canvas canvas, Matrix matrix, RectF rf, int shadowRadius,
                               float startAngle, float sweepAngle) {

        boolean flagNegative = sweepAngle < 0 ? true : false;

        // A negative sweep shades inward: darkest at the outer edge and fading toward the center,
        // with no clipping and no growth of the rect.
        if (flagNegative) {
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = endColor;
            radialColors[2] = midColor;
            radialColors[3] = startColor;
        } else {
            // The wedge path is kept for clipping. The rect then grows by shadowRadius on every
            // side, and the gradient runs from darkest just outside the wedge to transparent at
            // the new edge.
            arcPath.rewind();
            arcPath.moveTo(rf.centerX(), rf.centerY());
            arcPath.arcTo(rf, startAngle, sweepAngle);
            arcPath.close();

            // shadow rf;
            rf.inset(-shadowRadius, -shadowRadius);

            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = startColor;
            radialColors[2] = midColor;
            radialColors[3] = endColor;
        }

        final float radius = rf.width() / 2f;
        // RadialGradient needs a positive radius, so nothing is drawn otherwise, though the rect
        // may already have grown.
        if (radius <= 0) {
            return;
        }
        // Example: a 100-wide rect with shadowRadius 10 grows to 120, giving radius 60. The stops
        // become 0, 0.833, 0.917 and 1, so the color change lies in the outer 10 pixels.
        final float radiusMost = 1f - (shadowRadius / radius);
        radialStops[1] = radiusMost;
        radialStops[2] = radiusMost + ((1f - radiusMost) / 2f);

        Shader shader = new RadialGradient(rf.centerX(), rf.centerY(), radius,
                radialColors, radialStops, Shader.TileMode.CLAMP);

        radialPaint.setShader(shader);

        canvas.save();
        canvas.concat(matrix);
        // Scales y by height over width, e.g. 0.5 for a 120 by 60 rect, so the circular gradient
        // comes out elliptical.
        canvas.scale(1f, rf.height() / rf.width());
        if (!flagNegative) {
            // Removes the wedge from the clip so the shadow shows only outside the shape.
            canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
            canvas.drawPath(arcPath, arcPaint);
        }
        canvas.drawArc(rf, startAngle, sweepAngle, true, radialPaint);
        canvas.restore();
    }
    /**
     * Draws a linear shadow
     */
    public void drawLinearShadow(Canvas canvas, Matrix matrix, RectF rf, int bottomShadow) {
        // Example: a rect from top 0 to bottom 100 with bottomShadow 10 ends from -10 to 100,
        // extending upward by the shadow size.
        rf.bottom += bottomShadow;
        rf.offset(0f, -bottomShadow);
        // Transparent at the top, darkest at the bottom, and the mid alpha halfway down.
        linearColors[0] = endColor;
        linearColors[1] = midColor;
        linearColors[2] = startColor;
        linearPaint.setShader(new LinearGradient(rf.left, rf.top, rf.left, rf.bottom, linearColors,
                linearStops, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rf, linearPaint);
        canvas.restore();
    }

    /**
     * the shadow paint.
     *
     * @return shadowPaint
     */
    public Paint getShadowPaint() {
        return shadowPaint;
    }

    public void setBaseColor(int baseColor) {
        // Alphas are 68, 20 and 0 out of 255, so black gives 0x44000000, 0x14000000 and
        // 0x00000000. Shaders are rebuilt per draw, so new colors apply on the next draw.
        startColor = androidx.core.graphics.ColorUtils.setAlphaComponent(baseColor, 68);
        midColor = androidx.core.graphics.ColorUtils.setAlphaComponent(baseColor, 20);
        endColor = androidx.core.graphics.ColorUtils.setAlphaComponent(baseColor, 0);
        shadowPaint.setColor(startColor);
    }
}
