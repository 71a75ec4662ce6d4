/*
 * Plays a one-time reveal in which a filled circle grows from the centre to half the bounds width,
 * then a centred icon fades in over it. onBoundsChange has to run before start, because it sets
 * the centre, maxRadius and scaled icon that start and draw use. Each start rebuilds the animators
 * through startAnimations. When the circle finishes growing, the expand animator's end listener
 * shows the icon and starts the fade.
 */
package app.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class ExpandingCircleDrawable extends LoadingDrawable  {

    private View view;

    private boolean running;

    private boolean showIcon;

    /**
     * Alpha from 0 to 255, applied to iconPaint on every draw.
     */
    private int iconAlpha;

    private float iconX;
    private float iconY;

    private float centerX;
    private float centerY;

    private float radius;
    /**
     * Half the bounds width; it stays 0 until onBoundsChange runs, and until then the circle has
     * no size.
     */
    private float maxRadius;

    private Paint circlePaint;
    private Paint iconPaint;
    private Bitmap icon;
    /**
     * Unscaled source, so every resize scales from it and not from an already scaled copy.
     */
    private Bitmap originalIcon;

    private ValueAnimator expandAnimator;

    public ExpandingCircleDrawable(View view, int color, Bitmap icon) {
        super();

        this.view = view;

        running = false;

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(color);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setStyle(Paint.Style.FILL);
        // For a bitmap drawn with this paint, the alpha set in draw is what fades the icon.
        iconPaint.setColor(0);

        this.icon = icon;
        this.originalIcon = icon;

        iconAlpha = 0;
        radius = 0;
    }

    @Override
    public void cancelAnimation() {
        if (expandAnimator != null) {
            expandAnimator.end();
            expandAnimator.removeAllUpdateListeners();
            expandAnimator.cancel();
        }
        expandAnimator = null;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, circlePaint);

        // The icon stays hidden until the circle has fully grown.
        if(showIcon) {
            iconPaint.setAlpha(iconAlpha);

            canvas.drawBitmap(icon, iconX, iconY, iconPaint);
        }
    }

    /**
     * Makes new animators on each call; expandAnimator is kept in a field for stop and
     * cancelAnimation, while iconAlphaAnimator is reached only through the end listener.
     */
    public void startAnimations() {
        final ValueAnimator iconAlphaAnimator = ValueAnimator.ofInt(0, 255);
        iconAlphaAnimator.setDuration(100);
        iconAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                iconAlpha = (int) animation.getAnimatedValue();

                // Invalidates both the drawable's callback and the host view so either one
                // repaints.
                invalidateSelf();
                view.invalidate();
            }
        });

        expandAnimator = ValueAnimator.ofFloat(0, maxRadius);
        expandAnimator.setInterpolator(new DecelerateInterpolator());
        // The circle grows over 120 ms and slows as it nears maxRadius.
        expandAnimator.setDuration(120);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (float) animation.getAnimatedValue();

                invalidateSelf();
                view.invalidate();
            }
        });
        expandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Android animators also call onAnimationEnd after cancel or end, so the icon is
                // revealed even when stop or cancelAnimation cuts the growth short.
                super.onAnimationEnd(animation);

                showIcon = true;
                iconAlphaAnimator.start();
            }
        });
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Set the width of Icon
        int iconWidth = (int) ((bounds.right - bounds.left) * 0.6);
        // Bounds from 0,0 to 100,80 give a 60 by 48 icon at 20,16, a maxRadius of 50 and a centre
        // at 50,40.
        int iconHeight = (int) ((bounds.bottom - bounds.top) * 0.6);

        // Icon's X position
        iconX = bounds.left + (bounds.right - bounds.left - iconWidth) / 2;
        iconY = bounds.top + (bounds.bottom - bounds.top - iconHeight) / 2;

        // Scales from originalIcon to 60 percent of the bounds on every resize.
        icon = Bitmap.createScaledBitmap(originalIcon, iconWidth, iconHeight, false);

        // Set radius for circle
        maxRadius = (bounds.right - bounds.left) / 2;

        // Set circle center point
        centerX = (bounds.right + bounds.left) / 2;
        // These divisions are integer divisions, so odd sizes round down; a width of 101 gives
        // maxRadius 50.
        centerY = (bounds.bottom + bounds.top) / 2;
    }

    @Override
    public void setAlpha(int alpha) {
        // do nothing
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // do nothing
    }

    @Override
    public void start() {
        if(isRunning()) {
            return;
        }

        // Resets the icon so a restart begins hidden and fully transparent.
        showIcon = false;
        iconAlpha = 0;
        // The target radius is read here, so bounds that change later do not affect this run.
        startAnimations();
        running = true;

        expandAnimator.start();
    }

    @Override
    public void stop() {
        if(!isRunning()) {
            return;
        }

        running = false;
        // The field is null after cancelAnimation.
        if (expandAnimator != null) {
            expandAnimator.cancel();
        }
    }

}
