/*
 * Lets a RelativeLayout take theme settings from XML attributes, read once while the view is
 * built. A theme type is applied first if given, then the corners are shaped. A named corner type
 * wins; otherwise one uniform radius is used, and per-corner radii are applied only when that
 * radius is zero. Attributes missing from XML leave the view as it is, and the typed array is
 * released after reading.
 */
package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.theme.view.ThemeStyleable
import app.theme.view.applyCornerRadii
import app.theme.view.applyCornerRadius
import app.theme.view.applyThemeCornerType
import app.theme.view.applyThemeType
import com.solnotor.sdk.theme.SolnotorTheme

internal open class SolnotorRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {

        // Values come from the XML attrs first, then from the style that defStyleAttr points to; a
        // defStyleRes of 0 adds no further fallback.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            ThemeStyleable.SOLNOTOR_RELATIVE_LAYOUT,
            defStyleAttr,
            0,
        )

        // -1 means the attribute is unset. Any other value is an ordinal into SolnotorTheme.Type,
        // so reordering that enum changes what existing XML values select, and an out-of-range
        // value throws.
        val themeType = typedArray.getInt(ThemeStyleable.SOLNOTOR_RELATIVE_LAYOUT_THEME_TYPE, -1)
        if (themeType != -1) {
            applyThemeType(SolnotorTheme.Type.values()[themeType])
        }

        val cornerType = typedArray.getInt(ThemeStyleable.SOLNOTOR_RELATIVE_LAYOUT_CORNER_TYPE, -1)

        // A corner type takes precedence over explicit radii
        if (cornerType != -1) {
            applyThemeCornerType(type = SolnotorTheme.CornerType.values()[cornerType])
        } else {
            // Sizes resolve to whole pixels, with 0 when unset, and are widened to Float for the
            // apply helpers.
            val cornerRadius = typedArray.getDimensionPixelSize(ThemeStyleable.SOLNOTOR_RELATIVE_LAYOUT_CORNER_RADIUS, 0).toFloat()
            val radiusTopLeft = typedArray.getDimensionPixelSize(ThemeStyleable.SOLNOTOR_RELATIVE_LAYOUT_TOP_LEFT_RADIUS, 0).toFloat()
            val radiusTopRight = typedArray.getDimensionPixelSize(ThemeStyleable.SOLNOTOR_RELATIVE_LAYOUT_TOP_RIGHT_RADIUS, 0).toFloat()
            val radiusBottomLeft = typedArray.getDimensionPixelSize(ThemeStyleable.SOLNOTOR_RELATIVE_LAYOUT_BOTTOM_LEFT_RADIUS, 0).toFloat()
            val radiusBottomRight = typedArray.getDimensionPixelSize(ThemeStyleable.SOLNOTOR_RELATIVE_LAYOUT_BOTTOM_RIGHT_RADIUS, 0).toFloat()

            // Any positive uniform radius overrides the per-corner ones; e.g. a radius of 8 with
            // topLeft 16 calls only applyCornerRadius(8).
            if (cornerRadius > 0) {
                applyCornerRadius(cornerRadius = cornerRadius)
            } else if (
                radiusTopLeft > 0 ||
                radiusTopRight > 0 ||
                radiusBottomLeft > 0 ||
                radiusBottomRight > 0
            ) {
                        // Unset corners pass 0; e.g. setting only topLeft to 12 passes 12, 0, 0,
                        // 0.
                        applyCornerRadii(
                    cornerTopLeft = radiusTopLeft,
                    cornerTopRight = radiusTopRight,
                    cornerBottomLeft = radiusBottomLeft,
                    cornerBottomRight = radiusBottomRight
                )
            }
        }

        // Recycled last, after every read, because the array must not be read once it is recycled.
        typedArray.recycle()
    }
}
