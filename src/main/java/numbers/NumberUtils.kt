package numbers

import kotlin.math.roundToInt

object NumberUtils {

    /**
     * To the nearest whole number, halves up: 72.5 gives 73.
     */
    fun round(value: Float): Int = value.roundToInt()
}
