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
 * The default of -1 is forwarded unchanged when the caller gives no minimum size.
 */
fun TextView.applyTextStyle(styleValue: Style, minTextSize: Int = -1) {
    SolnotorTheme.a(context).l0(this, styleValue, minTextSize)
}

/**
 * Sync View component values with SolnotorTheme values.
 */
fun View.applyThemeType(type: Type) {
    val theme = SolnotorTheme.a(context)
    // Types without a branch fall into else and leave the view untouched.
    when (type) {
        Type.Background -> theme.L(this)
        Type.Icon -> theme.S(this)
        // Title-like types style only TextView and TextInputLayout; any other view is left as is.
        // TextInputLayout is not a TextView, so the two branches never overlap.
        Type.Title -> when (this) {
            is TextView -> theme.q0(this)
            is TextInputLayout -> theme.R(this, theme.H())
        }
        Type.Subtitle -> when (this) {
            is TextView -> theme.o0(this)
            is TextInputLayout -> theme.R(this, theme.G())
        }
        Type.ImageTitle -> when (this) {
            is TextView -> theme.W(this)
            is TextInputLayout -> theme.R(this, theme.o())
        }
        Type.ImageSubtitle -> when (this) {
            is TextView -> theme.V(this)
            is TextInputLayout -> theme.R(this, theme.n())
        }

        Type.OverlayBackground -> {
            theme.h0(this)
        }

        Type.OverlayTitle -> {
            when (this) {
                is TextView -> theme.j0(this)
                is TextInputLayout -> theme.R(this, theme.E())
            }
        }

        Type.OverlayIcon -> {
            theme.i0(this)
        }

        Type.ItemSelectedBackground -> {
            theme.Z(this)
        }

        Type.ItemSelectedTitle -> when (this) {
            is TextView -> theme.b0(this)
            is TextInputLayout -> theme.R(this, theme.A())
        }

        Type.ItemSelectedIcon -> {
            theme.a0(this)
        }

        Type.ItemUnselectedBackground -> {
            theme.e0(this)
        }

        Type.ItemUnselectedTitle -> when (this) {
            is TextView -> theme.g0(this)
            is TextInputLayout -> theme.R(this, theme.D())
        }

        Type.ItemUnselectedIcon -> {
            theme.f0(this)
        }

        Type.ItemBackground -> {
            theme.X(this)
        }

        Type.ItemTitle -> {
            when (this) {
                is TextView -> theme.d0(this)
                is TextInputLayout -> theme.R(this, theme.C())
            }
        }

        Type.ItemSubtitle -> {
            when (this) {
                is TextView -> theme.c0(this)
                is TextInputLayout -> theme.R(this, theme.B())
            }
        }

        Type.ItemIcon -> theme.Y(this)

        Type.Button -> theme.N(this)

        // Toolbar, disabled and enabled types pass their value to shared setters, so each pair
        // differs only in the value argument.
        Type.ToolbarBackground -> theme.M(
            this, theme.I()
        )

        Type.ToolbarTitle -> {
            when (this) {
                is TextView -> theme.p0(this, theme.K())
                is TextInputLayout -> theme.R(this, theme.K())
            }
        }

        Type.ToolbarIcon -> theme.T(
            this, theme.J()
        )

        Type.ItemDisabledBackground -> theme.M(
            this, theme.r()
        )

        Type.ItemDisabledCorner -> theme.P(
            this, theme.s(), theme.h()
        )

        Type.ItemDisabledTitle -> {
            when (this) {
                is TextView -> theme.p0(this, theme.u())
                is TextInputLayout -> theme.R(this, theme.u())
            }
        }

        Type.ItemDisabledIcon -> theme.T(
            this, theme.t()
        )

        Type.ItemEnabledBackground -> theme.M(
            this, theme.v()
        )

        Type.ItemEnabledCorner -> theme.P(
            this, theme.w(), theme.i()
        )

        Type.ItemEnabledTitle -> {
            when (this) {
                is TextView -> theme.p0(this, theme.y())
                is TextInputLayout -> theme.R(this, theme.y())
            }
        }

        Type.ItemEnabledIcon -> {
            theme.T(
                this, theme.x()
            )
        }

        else -> {
        }
    }
}

fun View.applyThemeCornerType(type: CornerType) {
    val theme = SolnotorTheme.a(context)
    when (type) {
        // A SolnotorButton gets the radius through its customizations as an Int, dropping the
        // fraction (12.7 becomes 12); other views keep the Float.
        CornerType.Button -> if (this is SolnotorButton) {
            this.setCustomizations(
                SolnotorButton.v().W(theme.f().toInt())
            )
        } else {
            theme.O(
                this, theme.f()
            )
        }

        // CornerTypes without a branch reach else and change nothing.
        CornerType.Item -> {
            theme.O(this, theme.q())
        }

        CornerType.Image -> {
            theme.O(this, theme.m())
        }

        else -> {
        }
    }
}


/**
 * Applies one radius to all four corners.
 */
fun View.applyCornerRadius(cornerRadius: Float) {
    SolnotorTheme.a(context).O(this, cornerRadius)
}

/**
 * The order is top-left, top-right, bottom-left, bottom-right, not clockwise; swapping the last
 * two mirrors the bottom corners.
 */
fun View.applyCornerRadii(
    cornerTopLeft: Float, cornerTopRight: Float, cornerBottomLeft: Float, cornerBottomRight: Float,
) {
    SolnotorTheme.a(context)
        .Q(this, cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight)
}

/**
 * SolnotorFrameLayout, SolnotorLinearLayout and SolnotorRelativeLayout get the selected background,
 * ImageView and SolnotorView the selected icon tint, TextView the selected title color,
 * any other view the selected background.
 */
fun View.applySelectedStyle() {
    // The first matching branch wins, so a class matching two checks gets the earlier style. Views
    // matching none get the background, the same as the three layouts.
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
 * Mirrors applySelectedStyle with unselected types; keeping the branch order identical makes
 * toggling selection restyle the same attribute.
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
