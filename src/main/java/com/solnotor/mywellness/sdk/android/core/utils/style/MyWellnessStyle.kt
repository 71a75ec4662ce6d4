package com.solnotor.mywellness.sdk.android.core.utils.style

/**
 * Declares the named text styles a theme must supply, each a StyleItem with a text size, a font
 * name that defaults to an empty string and a weight type that defaults to Normal; StyleValue
 * lists the same nine names.
 */
interface MyWellnessStyle {
  val tinyBold: StyleItem
  val tiny: StyleItem
  val smallBold: StyleItem
  val small: StyleItem
  val standardBold: StyleItem
  val standard: StyleItem
  val standardMedium: StyleItem
  val large: StyleItem
  val extra: StyleItem

  data class StyleItem(val textSize : Int, val font : String ="", val styleType : StyleType = StyleType.Normal)

  enum class StyleValue {
    Extra,
    Large,
    Standard,
    StandardBold,
    StandardMedium,
    Small,
    SmallBold,
    Tiny,
    TinyBold
  }

  enum class StyleType {
    Normal,
    Medium,
    Bold
  }
}
