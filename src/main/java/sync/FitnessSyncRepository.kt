package sync

import prefs.FitnessSyncPreferences

/**
 * The fitness platform the steps are imported from (Google Fit or Samsung Health), as kept in
 * FitnessSyncPreferences.
 */
class FitnessSyncRepository(private val preferences: FitnessSyncPreferences) {

    /** Forgets the chosen platform: no steps are imported until one is chosen again. */
    fun clearListPreference() = preferences.clearListPreference()
}
