package utils

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.widget.Switch
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * Colours that read on the light or the dark variant of the screen, chosen by the context's
 * night mode.
 */
class LightDarkUtils(private val context: Context) {

    val isDarkMode: Boolean
        get() = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES

    /**
     * A switch in [color] when on; when off, a grey that stands out on the mode's background. The
     * track takes the thumb's colour at a third of its opacity.
     */
    fun tintSwitch(switch: Switch, @ColorInt color: Int) {
        val off = if (isDarkMode) Color.LTGRAY else Color.GRAY
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        switch.thumbTintList = ColorStateList(states, intArrayOf(color, off))
        switch.trackTintList = ColorStateList(
            states,
            intArrayOf(ColorUtils.setAlphaComponent(color, 85), ColorUtils.setAlphaComponent(off, 85))
        )
    }
}
