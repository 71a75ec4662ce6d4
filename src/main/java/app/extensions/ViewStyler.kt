package app.extensions

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.Switch
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * Colours the app's widgets with the colours of the app and of the selected facility.
 */
object ViewStyler {

    /**
     * A checked switch shows its thumb in thumbColor over a half-transparent trackColor; an
     * unchecked one stays grey.
     */
    @JvmStatic
    fun setSwitchColors(switch: Switch, @ColorInt thumbColor: Int, @ColorInt trackColor: Int) {
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        switch.thumbTintList = ColorStateList(states, intArrayOf(thumbColor, Color.LTGRAY))
        switch.trackTintList = ColorStateList(states, intArrayOf(ColorUtils.setAlphaComponent(trackColor, 128), Color.GRAY))
    }
}
