package app.theme.view

import androidx.fragment.app.Fragment
import com.solnotor.sdk.theme.SolnotorTheme

/**
 * Returns the current [SolnotorTheme] instance.
 */
fun Fragment.solnotorTheme(): SolnotorTheme {
    // requireContext throws IllegalStateException unless the fragment is attached.
    return SolnotorTheme.getInstance(this.requireContext())
}
