/*
 * Lets a Material TextInputEditText take a text style and a theme type from XML attributes, read
 * once while the view is built. The text style is applied before the theme type. Either one is
 * skipped when its attribute is absent, and the typed array is released once both are read.
 */
package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import app.theme.view.ThemeDefaults
import app.theme.view.ThemeStyleable
import app.theme.view.applyTextStyle
import app.theme.view.applyThemeType

/**
 * Unlike the layout, the default style attribute comes from ThemeDefaults, so values can come from
 * the theme's default style when the XML sets none.
 */
internal open class SolnotorTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = ThemeDefaults.DEFAULT_STYLE_ATTR
) : TextInputEditText(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            ThemeStyleable.SOLNOTOR_TEXT_INPUT_EDIT_TEXT,
            defStyleAttr,
            0
        )

        // -1 means unset. Otherwise the value is an ordinal into SolnotorStyle.Style, and an
        // out-of-range value throws.
        val textStyle = typedArray.getInt(ThemeStyleable.SOLNOTOR_TEXT_INPUT_EDIT_TEXT_TEXT_STYLE, -1)

        if (textStyle != -1) {
            applyTextStyle(SolnotorStyle.Style.values()[textStyle])
        }

        // Same -1 convention as the text style, but the value indexes SolnotorTheme.Type.
        val themeType = typedArray.getInt(ThemeStyleable.SOLNOTOR_TEXT_INPUT_EDIT_TEXT_THEME_TYPE, -1)
        if (themeType != -1) {
            applyThemeType(SolnotorTheme.Type.values()[themeType])
        }

        // Recycled only after both values are read, since the array must not be used afterwards.
        typedArray.recycle()
    }
}
