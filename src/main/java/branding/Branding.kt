package branding

import androidx.fragment.app.Fragment
import app.prefs.isCustomApp

/** A facility's own (custom) app shares with the facility's logo, the others with the app's. */
fun Fragment.hasFacilityLogo(): Boolean = requireContext().isCustomApp()
