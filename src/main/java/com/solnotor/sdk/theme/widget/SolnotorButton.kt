/*
 * Customizations collects optional values. setCustomizations merges the new values over those
 * applied earlier, so repeated calls add up, and then applies the text colour and a new background
 * drawable built from the merged values.
 */
package com.solnotor.sdk.theme.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button whose background, text colour, stroke and corner radius are set through
 * [Customizations]; values left unset keep what the button had.
 */
open class SolnotorButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * Starts with nothing set, so the first call applies only what its customizations set.
     */
    private var applied = Customizations()

    class Customizations {
        var backgroundColor: Int? = null
            private set
        var textColor: Int? = null
            private set
        var strokeColor: Int? = null
            private set
        var radius: Int? = null
            private set

        fun backgroundColor(color: Int) = apply { backgroundColor = color }
        fun textColor(color: Int) = apply { textColor = color }
        fun strokeColor(color: Int) = apply { strokeColor = color }
        fun radius(radius: Int) = apply { this.radius = radius }

        // For example, applied radius 8 merged with a new background colour only gives that colour
        // and radius 8. A value once set cannot go back to null.
        internal fun mergedOver(old: Customizations) = Customizations().also {
            it.backgroundColor = backgroundColor ?: old.backgroundColor
            it.textColor = textColor ?: old.textColor
            it.strokeColor = strokeColor ?: old.strokeColor
            it.radius = radius ?: old.radius
        }
    }

    fun setCustomizations(customizations: Customizations) {
        applied = customizations.mergedOver(applied)
        applied.textColor?.let { setTextColor(it) }
        // The background is replaced only when some drawable value is set, so a text-colour-only
        // call keeps the existing background.
        if (applied.backgroundColor != null || applied.strokeColor != null || applied.radius != null) {
            background = GradientDrawable().apply {
                applied.backgroundColor?.let { setColor(it) }
                // The stroke width is the density truncated to an int, with a minimum of 1 px:
                // density 2.75 gives 2 px and density 0.75 gives 1 px.
                applied.strokeColor?.let { setStroke(resources.displayMetrics.density.toInt().coerceAtLeast(1), it) }
                applied.radius?.let { cornerRadius = it.toFloat() }
            }
        }
    }

    companion object {
        @JvmStatic
        fun customizations() = Customizations()
    }
}
