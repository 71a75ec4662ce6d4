package com.solnotor.mywellness.sdk.android.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view as wide as its parent allows and as high as its picture's aspect ratio gives.
 * Without a picture (or one with no size) it measures as a plain image view.
 */
open class AspectRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val picture = drawable ?: return
        if (picture.intrinsicWidth <= 0 || picture.intrinsicHeight <= 0) return
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        if (width == 0) return
        setMeasuredDimension(width, width * picture.intrinsicHeight / picture.intrinsicWidth)
    }
}
