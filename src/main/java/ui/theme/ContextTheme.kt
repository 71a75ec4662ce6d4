/*
 * Looks up the current theme's borderless selectable-item background and returns its resource id,
 * resolving attribute references.
 */
package ui.theme

import android.content.Context
import android.util.TypedValue

fun Context.getSelectableItemBackgroundBorderlessId(): Int {
    val outValue = TypedValue()
    theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
    return outValue.resourceId
}
