/*
 * Reads a color and a pixel-sized dimension from resources through a Fragment's context.
 */
package app.prefs

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Fragment.getFragmentColor(id: Int): Int =
    ContextCompat.getColor(requireContext(), id)

fun Fragment.getFragmentDimension(id: Int): Int =
    resources.getDimensionPixelSize(id)
