package app.theme.view

/**
 * Default style attributes of the themed widgets: an edit text takes the theme's editTextStyle,
 * as the platform's and AppCompat's edit texts do.
 */
object ThemeDefaults {
    val DEFAULT_STYLE_ATTR = androidx.appcompat.R.attr.editTextStyle
}
