/*
 * Draws an integer as centred text on an oval fill whose colour and size come from resources, and
 * the setter of value keeps the text in step with the number.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.solnotor.clubcoops.R

/**
 * A number inside a filled circle, such as the unread-message badge of a coach row.
 */
class CircleValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The number shown in the circle
     */
    var value: Int = 0
        set(value) {
            field = value
            // Only value updates the text; setting text directly leaves value unchanged.
            text = value.toString()
        }

    init {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.sdk_circle_value_text))
        // The unit is pixels because getDimension already returns pixels, so the size is not
        // scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sdk_circle_value_text_size))
        // The oval fills the view's bounds, so it is a circle only when width equals height.
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, R.color.sdk_circle_value_background))
        }
        // The setter does not run for the initial 0, so this line makes a new badge show "0".
        text = value.toString()
    }
}
