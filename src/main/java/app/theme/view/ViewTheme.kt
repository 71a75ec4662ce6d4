/*
 * Extension functions that style Android views with the SolnotorTheme singleton, fetched through
 * the view's context on every call. applyThemeType is the hub: it maps a theme Type to the
 * matching theme call. For title-like Types it uses text color on a TextView and hint color on a
 * TextInputLayout. applyThemeCornerType does the same for corner radii. applySelectedStyle and
 * applyUnselectedStyle pick a Type from the view's class and route back through applyThemeType, so
 * any change to the Type mapping also changes them.
 */
package app.theme.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.solnotor.sdk.theme.SolnotorStyle.Style
import com.solnotor.sdk.theme.SolnotorTheme
import com.solnotor.sdk.theme.SolnotorTheme.CornerType
import com.solnotor.sdk.theme.SolnotorTheme.Type
import com.solnotor.sdk.theme.widget.SolnotorButton
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout
import com.solnotor.sdk.theme.widget.SolnotorView

/**
 * The default minTextSize of -1 is forwarded unchanged to the theme's applyTextStyle.
 */
fun TextView.applyTextStyle(styleValue: Style, minTextSize: Int = -1) {
    SolnotorTheme.getInstance(context).applyTextStyle(this, styleValue, minTextSize)
}

/**
 * Sync View component values with SolnotorTheme values.
 */
fun View.applyThemeType(type: Type) {
    val theme = SolnotorTheme.getInstance(context)
    // Types not handled below fall into the empty else branch and leave the view unchanged.
    when (type) {
        Type.Background -> theme.applyDefaultBackground(this)
        Type.Icon -> theme.applyDefaultIconTint(this)
        // For title and subtitle Types, a view that is neither a TextView nor a TextInputLayout is
        // left untouched, because the inner when has no else. TextInputLayout is a layout rather
        // than a TextView subclass, so it needs its own case.
        Type.Title -> when (this) {
            is TextView -> theme.applyTitleTextColor(this)
            is TextInputLayout -> theme.applyHintColor(this, theme.titleColor)
        }
        Type.Subtitle -> when (this) {
            is TextView -> theme.applySubtitleTextColor(this)
            is TextInputLayout -> theme.applyHintColor(this, theme.subtitleColor)
        }
        Type.ImageTitle -> when (this) {
            is TextView -> theme.applyImageTitleColor(this)
            is TextInputLayout -> theme.applyHintColor(this, theme.imageTitleColor)
        }
        Type.ImageSubtitle -> when (this) {
            is TextView -> theme.applyImageSubtitleColor(this)
            is TextInputLayout -> theme.applyHintColor(this, theme.imageSubtitleColor)
        }

        // The overlay background and icon apply to any view; only the overlay title checks the
        // view class.
        Type.OverlayBackground -> {
            theme.applyOverlayBackground(this)
        }

        Type.OverlayTitle -> {
            when (this) {
                is TextView -> theme.applyOverlayTitleColor(this)
                is TextInputLayout -> theme.applyHintColor(this, theme.overlayTitleColor)
            }
        }

        Type.OverlayIcon -> {
            theme.applyOverlayIconTint(this)
        }

        // The ItemSelected and ItemUnselected Types are the ones applySelectedStyle and
        // applyUnselectedStyle call, so they must cover backgrounds, icons and titles.
        Type.ItemSelectedBackground -> {
            theme.applyItemSelectedBackground(this)
        }

        Type.ItemSelectedTitle -> when (this) {
            is TextView -> theme.applyItemSelectedTitleColor(this)
            is TextInputLayout -> theme.applyHintColor(this, theme.itemSelectedTitleColor)
        }

        Type.ItemSelectedIcon -> {
            theme.applyItemSelectedIconTint(this)
        }

        Type.ItemUnselectedBackground -> {
            theme.applyItemUnselectedBackground(this)
        }

        Type.ItemUnselectedTitle -> when (this) {
            is TextView -> theme.applyItemUnselectedTitleColor(this)
            is TextInputLayout -> theme.applyHintColor(this, theme.itemUnselectedTitleColor)
        }

        Type.ItemUnselectedIcon -> {
            theme.applyItemUnselectedIconTint(this)
        }

        // ItemBackground uses the theme's card background call.
        Type.ItemBackground -> {
            theme.applyCardBackground(this)
        }

        Type.ItemTitle -> {
            when (this) {
                is TextView -> theme.applyItemTitleColor(this)
                is TextInputLayout -> theme.applyHintColor(this, theme.itemTitleColor)
            }
        }

        Type.ItemSubtitle -> {
            when (this) {
                is TextView -> theme.applyItemSubtitleColor(this)
                is TextInputLayout -> theme.applyHintColor(this, theme.itemSubtitleColor)
            }
        }

        Type.ItemIcon -> theme.applyItemIconTint(this)

        // Button hands any view to applyButtonOrTextColors without checking its class here.
        Type.Button -> theme.applyButtonOrTextColors(this)

        // From the toolbar cases on, colors are read from theme properties and passed to generic
        // apply calls, with no dedicated method per role.
        Type.ToolbarBackground -> theme.applyBackgroundColor(
            this, theme.toolbarBackgroundColor
        )

        Type.ToolbarTitle -> {
            when (this) {
                is TextView -> theme.applyTextColor(this, theme.toolbarTitleColor)
                is TextInputLayout -> theme.applyHintColor(this, theme.toolbarTitleColor)
            }
        }

        Type.ToolbarIcon -> theme.applyTint(
            this, theme.toolbarIconColor
        )

        Type.ItemDisabledBackground -> theme.applyBackgroundColor(
            this, theme.itemDisabledBackgroundColor
        )

        // Corner Types draw a stroke using both a color and a width from the theme.
        Type.ItemDisabledCorner -> theme.applyStroke(
            this, theme.itemDisabledCornerColor, theme.itemDisabledCornerWidth
        )

        Type.ItemDisabledTitle -> {
            when (this) {
                is TextView -> theme.applyTextColor(this, theme.itemDisabledTitleColor)
                is TextInputLayout -> theme.applyHintColor(this, theme.itemDisabledTitleColor)
            }
        }

        Type.ItemDisabledIcon -> theme.applyTint(
            this, theme.itemDisabledIconColor
        )

        Type.ItemEnabledBackground -> theme.applyBackgroundColor(
            this, theme.itemEnabledBackgroundColor
        )

        Type.ItemEnabledCorner -> theme.applyStroke(
            this, theme.itemEnabledCornerColor, theme.itemEnabledCornerWidth
        )

        Type.ItemEnabledTitle -> {
            when (this) {
                is TextView -> theme.applyTextColor(this, theme.itemEnabledTitleColor)
                is TextInputLayout -> theme.applyHintColor(this, theme.itemEnabledTitleColor)
            }
        }

        Type.ItemEnabledIcon -> {
            theme.applyTint(
                this, theme.itemEnabledIconColor
            )
        }

        else -> {
        }
    }
}

/**
 * Maps a CornerType to the theme's button, item or image radius. Any other CornerType hits the
 * empty else and changes nothing.
 */
fun View.applyThemeCornerType(type: CornerType) {
    val theme = SolnotorTheme.getInstance(context)
    when (type) {
        // A SolnotorButton gets the radius through its customizations as an Int, dropping the
        // fraction (12.7 becomes 12); other views keep the Float.
        CornerType.Button -> if (this is SolnotorButton) {
            this.setCustomizations(
                SolnotorButton.customizations().radius(theme.buttonCornerRadius.toInt())
            )
        } else {
            theme.applyCornerRadius(
                this, theme.buttonCornerRadius
            )
        }

        CornerType.Item -> {
            theme.applyCornerRadius(this, theme.itemCornerRadius)
        }

        CornerType.Image -> {
            theme.applyCornerRadius(this, theme.imageCornerRadius)
        }

        else -> {
        }
    }
}


/**
 * Passes an explicit radius straight to the theme, without the CornerType lookup.
 */
fun View.applyCornerRadius(cornerRadius: Float) {
    SolnotorTheme.getInstance(context).applyCornerRadius(this, cornerRadius)
}

/**
 * The four radii are passed in the order top-left, top-right, bottom-left, bottom-right.
 */
fun View.applyCornerRadii(
    cornerTopLeft: Float, cornerTopRight: Float, cornerBottomLeft: Float, cornerBottomRight: Float,
) {
    SolnotorTheme.getInstance(context)
        .applyCornerRadii(this, cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight)
}

/**
 * SolnotorFrameLayout, SolnotorLinearLayout and SolnotorRelativeLayout get the selected background,
 * ImageView and SolnotorView the selected icon tint, TextView the selected title color,
 * any other view the selected background.
 */
fun View.applySelectedStyle() {
    // Checks run in order and the first class match wins. For example, a TextInputLayout is not a
    // TextView, so it ends in the else branch and gets the selected background rather than a title
    // color.
    when {
        this is SolnotorFrameLayout || this is SolnotorLinearLayout || this is SolnotorRelativeLayout -> {
            applyThemeType(Type.ItemSelectedBackground)
        }

        this is ImageView || this is SolnotorView -> {
            applyThemeType(Type.ItemSelectedIcon)
        }

        this is TextView -> {
            applyThemeType(Type.ItemSelectedTitle)
        }

        else -> {
            applyThemeType(Type.ItemSelectedBackground)
        }
    }
}


/**
 * Uses the same class checks in the same order as applySelectedStyle, but with the Unselected
 * Types. A view therefore switches the same property between states: a TextView, for example,
 * changes only its title color.
 */
fun View.applyUnselectedStyle() {
    when {
        this is SolnotorFrameLayout || this is SolnotorLinearLayout || this is SolnotorRelativeLayout -> {
            applyThemeType(Type.ItemUnselectedBackground)
        }

        this is ImageView || this is SolnotorView -> {
            applyThemeType(Type.ItemUnselectedIcon)
        }

        this is TextView -> {
            applyThemeType(Type.ItemUnselectedTitle)
        }

        else -> {
            applyThemeType(Type.ItemUnselectedBackground)
        }
    }
}
