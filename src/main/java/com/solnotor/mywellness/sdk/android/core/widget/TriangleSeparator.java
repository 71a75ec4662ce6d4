/*
 * Draws an anti-aliased filled triangle in one color over a solid background color, both read from
 * XML attributes with gray as the default.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import res.Styleables;

/**
 * Separator view that draws a filled triangle over its background color.
 * <p/>
 * Corner mode 0 fills the top-left half of the view, corner mode 1 the bottom-left half.
 */
public class TriangleSeparator extends View {

    private Paint mPaint;
    /**
     * Used when no attribute set is given; otherwise the cornerMode attribute overrides it, with
     * the same default of 1.
     */
    private int mCornerMode = 1;
    private Path mPath;

    public TriangleSeparator(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public TriangleSeparator(Context context, AttributeSet attr, int defStylesStyle) {
        super(context, attr, defStylesStyle);

        int color = Color.GRAY;
        int background = Color.GRAY;
        if (attr != null) {
            TypedArray a = context.obtainStyledAttributes(attr, Styleables.TriangleSeparator, defStylesStyle, 0);
            color = a.getColor(Styleables.TriangleSeparator_triangleColor, Color.GRAY);
            background = a.getColor(Styleables.TriangleSeparator_backgroundColor, Color.GRAY);
            mCornerMode = a.getInt(Styleables.TriangleSeparator_cornerMode, 1);
            // The TypedArray is recycled once the three values are read, as the platform requires.
            a.recycle();
        }

        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0);
        mPaint.setAntiAlias(true);

        this.setBackgroundColor(background);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // View paints the background before onDraw, so only the triangle is drawn here.
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The path is rebuilt on each size change so the triangle always spans the current width
        // and height.
        mPath = new Path();

        // A corner mode other than 0 or 1 leaves the path empty, so only the background shows.
        switch (mCornerMode) {
            case 0:
                mPath.moveTo(0, 0);
                mPath.lineTo(w, 0);
                mPath.lineTo(0, h);
                mPath.lineTo(0, 0);
                break;
            case 1:
                mPath.moveTo(0, 0);
                mPath.lineTo(w, h);
                mPath.lineTo(0, h);
                mPath.lineTo(0, 0);

                break;
        }

        mPath.close();

    }
}
