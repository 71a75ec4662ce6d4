package app.ui

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * This many density-independent pixels in pixels of the device's screen, rounded to the nearest
 * pixel.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()
