package app.prefs

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate

/**
 * The app-wide night mode that follows the theme's dark or light setting. AppCompat keeps it for
 * every activity and recreates only those whose mode changes.
 */
object ThemePrefs {

    fun applyDarkTheme(activity: Activity) {
        setNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    fun applyLightTheme(activity: Activity) {
        setNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    private fun setNightMode(mode: Int) {
        if (AppCompatDelegate.getDefaultNightMode() != mode) AppCompatDelegate.setDefaultNightMode(mode)
    }
}
