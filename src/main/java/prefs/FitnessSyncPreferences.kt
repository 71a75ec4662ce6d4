/*
 * Stores the chosen fitness data source under one default shared-preferences key; the setters
 * write fixed names with apply, which saves in the background, and clearing writes "none", the
 * value the getter also returns when nothing is stored.
 */
package prefs

import android.content.Context
import android.preference.PreferenceManager

class FitnessSyncPreferences(private val context: Context) {

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun getListPreference(): String? {
        return preferences.getString("list_preference", "none")
    }

    fun setGoogleFitSource() =
        preferences.edit().putString("list_preference", "Google Fit").apply()

    fun clearListPreference() {
        preferences.edit().putString("list_preference", "none").apply()
    }

    fun setSHealthSource() = preferences.edit().putString("list_preference", "S Healtht").apply()

}
