/*
 * Defines a text theme in which an implementer supplies nine StyleItem values. getStyleItem maps
 * each Style constant to one of them, so callers can pick a style by enum.
 */
package com.solnotor.sdk.theme

interface SolnotorStyle {
    enum class Style {
        Extra2, Extra, Large, Standard, StandardBold, Small, SmallBold, Tiny, TinyBold
    }

    /**
     * Only textSize has no default, so it must always be given.
     */
    data class StyleItem(val textSize: Int, val font: String = "", val isBold: Boolean = false)

    /**
     * The when has no else branch, so a new Style constant fails to compile until it gets a branch
     * here and a matching property.
     */
    fun getStyleItem(style: Style): StyleItem = when (style) {
        Style.Extra2 -> extra2
        Style.Extra -> extra
        Style.Large -> large
        Style.Standard -> standard
        Style.StandardBold -> standardBold
        Style.Small -> small
        Style.SmallBold -> smallBold
        Style.Tiny -> tiny
        Style.TinyBold -> tinyBold
    }

    val extra2: StyleItem
    val extra: StyleItem
    val large: StyleItem
    val standard: StyleItem
    val standardBold: StyleItem
    val small: StyleItem
    val smallBold: StyleItem
    val tiny: StyleItem
    val tinyBold: StyleItem
}
