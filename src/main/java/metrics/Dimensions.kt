package metrics

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * dp to pixels with the display's density, for code that has no context at hand.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
