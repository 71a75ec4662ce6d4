package extensions

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import kotlin.math.roundToInt

/**
 * The colour of a resource, resolved against the fragment's context.
 */
@ColorInt
fun Fragment.getColor(@ColorRes color: Int): Int = ContextCompat.getColor(requireContext(), color)

/**
 * The same colour with its alpha channel set to [alpha] (0 transparent, 1 opaque).
 */
@ColorInt
fun withAlpha(@ColorInt color: Int, alpha: Float): Int =
    (color and 0x00FFFFFF) or ((alpha.coerceIn(0f, 1f) * 255).roundToInt() shl 24)
