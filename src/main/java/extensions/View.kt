package extensions

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import app.theme.view.applyThemeType
import com.solnotor.sdk.theme.SolnotorTheme

/**
 * An icon of a themed row: tinted with the theme's icon colour.
 */
fun View.applyIconStyle() {
    applyThemeType(SolnotorTheme.Type.Icon)
}

/**
 * The switch of a themed row: shown (rows keep it hidden until they hold a setting); its colours
 * come from LightDarkUtils.tintSwitch.
 */
fun View.applySwitchStyle() {
    visibility = View.VISIBLE
}

/** Tints the view's background with [color], keeping its shape. */
fun View.setBackgroundTint(@ColorInt color: Int) {
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
}
