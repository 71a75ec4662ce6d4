/*
 * Draws a spinner made of one stroked arc that rotates steadily while its length grows and then
 * shrinks. Two infinite animators drive it. One moves rotation through a full turn every 2000 ms.
 * The other moves sweepAngle from 0 to 260 every 700 ms and, on each repeat, flips between the
 * growing and shrinking phases and shifts baseAngle. draw combines these three values each frame,
 * and only the sweep animator invalidates the view.
 */
package app.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class ArcSpinnerDrawable extends LoadingDrawable {

        private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

        private static final Interpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();

        /**
         * Fifty degrees is the shortest arc drawn; twice this value is both the baseAngle step and
         * the part of a full circle left out of the sweep range.
         */
        private static final Float ARC_OFFSET = 50F;

        private float sweepAngle;

        private float rotation;

        /**
         * Subtracted from rotation when placing the arc; it moves forward by 100 degrees at the
         * start of each growing phase.
         */
        private float baseAngle;

        private boolean running;

        /**
         * True while the arc grows and false while it shrinks; starts false and flips on every
         * sweep repeat.
         */
        private boolean expanding;

        /**
         * Gates view.invalidate in the sweep listener; cleared on each repeat and set again once
         * sweepAngle falls below 5.
         */
        private boolean redrawRequested;

        private float strokeWidth;

        private Paint paint;

        private final RectF arcBounds = new RectF();

        private ValueAnimator rotationAnimator;

        private ValueAnimator sweepAnimator;

        private AnimatorSet animatorSet;

        private View view;


        public ArcSpinnerDrawable(View view, float strokeWidth, int color) {
            super();

            this.view = view;

            this.strokeWidth = strokeWidth;
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);

            createAnimators();

            redrawRequested = true;
            animatorSet = new AnimatorSet();
        }

        /**
         * For example, if baseAngle is 300 when the phase turns to growing, it becomes (300 + 100)
         * % 360 = 40.
         */
        private void advanceStartAngle() {
            expanding = !expanding;
            if (expanding) {
                baseAngle = (baseAngle + (ARC_OFFSET * 2)) % 360;
            }
        }

        @Override
        public void cancelAnimation() {
            // Each animator is ended, stripped of its update listeners and cancelled, then nulled
            // so that start builds new ones.
            if (rotationAnimator != null) {
                rotationAnimator.end();
                rotationAnimator.removeAllUpdateListeners();
                rotationAnimator.cancel();
            }
            rotationAnimator = null;

            if (sweepAnimator != null) {
                sweepAnimator.end();
                sweepAnimator.removeAllUpdateListeners();
                sweepAnimator.cancel();
            }
            sweepAnimator = null;

            if (animatorSet != null) {
                animatorSet.end();
                animatorSet.cancel();
            }
        }

        @Override
        public void draw(Canvas canvas) {
            // Growing phase: the tail stays at rotation - baseAngle while the length rises from 50
            // to 310.
            float startAngle = rotation - baseAngle;
            float sweepAngle = this.sweepAngle;

            float swipeAngle;

            if(!expanding) {
                // Shrinking phase: the head stays at rotation - baseAngle + 310 while the tail
                // moves up to it. At sweepAngle 0 this draws the same 310-degree arc the growing
                // phase ended with, and the next baseAngle step of 100 puts the new tail at -100,
                // which is the same angle as the last tail position at +260.
                startAngle = rotation - baseAngle + sweepAngle;

                // 호의 시작각도와 끝각도의 길이 비율을 조정
                swipeAngle = 360 - sweepAngle - ARC_OFFSET;
            } else {
                swipeAngle = sweepAngle + ARC_OFFSET;
            }

            canvas.drawArc(arcBounds, startAngle, swipeAngle, false, paint);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        public void createAnimators() {
            // Linear rotation, one turn every 2000 ms; its listener only stores the value, and
            // repaints come from the sweep listener.
            rotationAnimator = ValueAnimator.ofFloat(0, 360);
            rotationAnimator.setInterpolator(LINEAR_INTERPOLATOR);
            rotationAnimator.setDuration(2000);
            rotationAnimator.setRepeatCount(RotateAnimation.INFINITE);
            rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rotation = (float) animation.getAnimatedValue();
                }
            });

            // Range 0 to 260, so the drawn length runs from 50 to 310 and the arc never closes or
            // disappears.
            sweepAnimator = ValueAnimator.ofFloat(0, 360 - (ARC_OFFSET * 2));
            sweepAnimator.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);
            sweepAnimator.setDuration(700);
            sweepAnimator.setRepeatCount(RotateAnimation.INFINITE);
            sweepAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(final Animator animator) {
                    // Runs every 700 ms, switching the phase used by draw.
                    advanceStartAngle();

                    redrawRequested = false;
                }
            });
            sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    sweepAngle = (float) animation.getAnimatedValue();

                    // Values under 5 only occur near the start of a cycle, where redrawing is
                    // switched back on.
                    if(sweepAngle < 5) {
                        redrawRequested = true;
                    }

                    // 화면 갱신 요청
                    if(redrawRequested) {
                        view.invalidate();
                    }
                }
            });
        }

        @Override
        public boolean isRunning() {
            return running;
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);

            // Inset by half the stroke plus half a pixel so the stroke stays inside the bounds;
            // bounds 0 to 100 with stroke 8 give 4.5 to 95.5.
            arcBounds.left = bounds.left + strokeWidth / 2f + .5f;
            arcBounds.right = bounds.right - strokeWidth / 2f - .5f;
            arcBounds.top = bounds.top + strokeWidth / 2f + .5f;
            arcBounds.bottom = bounds.bottom - strokeWidth / 2f - .5f;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public void start() {
            if (isRunning()) {
                return;
            }

            running = true;

            // After cancelAnimation both animators are null, so they are rebuilt along with a
            // fresh AnimatorSet before playing.
            if (rotationAnimator == null || sweepAnimator == null) {
                createAnimators();
                animatorSet = new AnimatorSet();
            }

            animatorSet.playTogether(rotationAnimator, sweepAnimator);
            animatorSet.start();
        }

        @Override
        public void stop() {
            if (!isRunning()) {
                return;
            }

            running = false;
            // Cancelling the set halts both animators but keeps them, so the next start plays the
            // same instances again.
            animatorSet.cancel();
        }
    }
