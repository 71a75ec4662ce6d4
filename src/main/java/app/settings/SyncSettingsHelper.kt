package app.settings

import android.content.Context
import android.preference.PreferenceManager
import prefs.FitnessSyncPreferences

/**
 * The settings of the health-data sync (S Health or Google Fit): which source is chosen and
 * whether the sync runs. Both live in the default preferences.
 */
object SyncSettingsHelper {

    private const val SYNC_ENABLED_KEY = "sync_enabled"

    /** Back to the first-run state: no source chosen and the sync flag unset. */
    fun reset(context: Context) {
        FitnessSyncPreferences(context).clearListPreference()
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(SYNC_ENABLED_KEY).apply()
    }

    fun setSyncEnabled(context: Context, enabled: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SYNC_ENABLED_KEY, enabled).apply()
    }
}
