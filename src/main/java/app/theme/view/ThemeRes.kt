package app.theme.view

import com.solnotor.clubcoops.R

/**
 * The overlays BaseActivity lays over its theme for the dark and the light mode.
 */
object ThemeRes {
    val DARK = R.style.ThemeOverlay_AppMZ_Dark
    val LIGHT = R.style.ThemeOverlay_AppMZ_Light
}
