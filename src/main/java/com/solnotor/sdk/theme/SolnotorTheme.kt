/*
 * Reads the app's colors, dimensions, a dark-mode flag and a text style class from resources once,
 * in a process-wide singleton, and paints views with them. Most apply methods pick one stored
 * color and hand it to a few primitives: applyTint, applyTextColor, applyBackgroundColor,
 * applyStroke and the corner methods. The background primitives edit the view's GradientDrawable
 * in place when it has one, or else set a new one. Text styles come from the SolnotorStyle found
 * at construction; applyStyleItem sets the size, optional auto-sizing and a typeface, and loads
 * font files from assets/fonts at most once each through a cache.
 */
package com.solnotor.sdk.theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.google.android.material.textfield.TextInputLayout
import com.solnotor.sdk.theme.widget.SolnotorButton
import java.util.Locale
import res.AppBools
import res.Colors
import res.Dimens
import res.Strings
import app.prefs.getColorCompat
import extensions.withAlpha

/**
 * Class that manages and exposes colors, font properties, spacing and various
 * other properties of the Solnotor theme.
 */
class SolnotorTheme private constructor(context: Context) {
    /**
     * The constants are grouped by surface; each item state has background, title and icon
     * entries, and only the disabled and enabled states also have a corner entry.
     */
    enum class Type {
        Background,
        Icon,
        Title,
        Subtitle,
        ImageTitle,
        ImageSubtitle,

        OverlayBackground,
        OverlayTitle,
        OverlayIcon,

        ItemSelectedBackground,
        ItemSelectedTitle,
        ItemSelectedIcon,

        ItemUnselectedBackground,
        ItemUnselectedTitle,
        ItemUnselectedIcon,

        ItemBackground,
        ItemTitle,
        ItemSubtitle,
        ItemIcon,

        ItemDisabledBackground,
        ItemDisabledCorner,
        ItemDisabledTitle,
        ItemDisabledIcon,

        ItemEnabledBackground,
        ItemEnabledCorner,
        ItemEnabledTitle,
        ItemEnabledIcon,

        Button,

        ToolbarBackground,
        ToolbarTitle,
        ToolbarIcon
    }

    enum class CornerType {
        Item,
        Image,
        Button
    }

    private val assets = context.assets
    /**
     * Keyed by asset file name, so the original-case and lower-case names of one font share a
     * single Typeface.
     */
    private val typefaceCache = mutableMapOf<String, Typeface>()
    /**
     * Maps a font name, in original and lower case, to its file name under assets/fonts; it is
     * filled by the second init block.
     */
    private val fontFileNames = mutableMapOf<String, String>()
    private var style: SolnotorStyle? = null

    init {
        // Kotlin runs initializers in declaration order, so this block runs before the color
        // properties below are read. Any failure here leaves style null: a missing class, no
        // no-argument constructor, or a class that is not a SolnotorStyle. applyTextStyle then
        // does nothing.
        style = try {
            (Class.forName(context.getString(Strings.styleClass)).newInstance() as SolnotorStyle)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Read from a boolean resource, so it follows the resource qualifiers in effect when the
     * singleton is built and does not change afterwards.
     */
    val isDarkMode = context.resources.getBoolean(AppBools.darkMode)

    /**
     * Every color below is read once at construction, and the singleton returns these same values
     * until the process ends.
     */
    var primaryColor = context.getColorCompat(Colors.primaryColor)
    var secondaryColor = context.getColorCompat(Colors.secondaryColor)
    var tertiaryColor = context.getColorCompat(Colors.tertiaryColor)
    var surfaceColor = context.getColorCompat(Colors.surfaceColor)
    val primaryBackgroundColor = context.getColorCompat(Colors.primaryBackgroundColor)
    val primaryTextColor = context.getColorCompat(Colors.primaryTextColor)
    private var buttonStrokeColor = context.getColorCompat(Colors.buttonStrokeColor)
    val toolbarTitleColor = context.getColorCompat(Colors.toolbarTitleColor)
    val toolbarIconColor = context.getColorCompat(Colors.toolbarIconColor)
    val buttonTextColor = context.getColorCompat(Colors.buttonTextColor)

    val keywordColor = context.getColorCompat(Colors.keywordColor)
    val buttonColor = context.getColorCompat(Colors.buttonColor)

    /**
     * getDimensionPixelSize rounds to whole pixels; the three smaller spacings are then turned
     * into Float, while spacingXLarge and spacingXXLarge stay Int.
     */
    val spacingSmall = context.resources.getDimensionPixelSize(Dimens.spacingSmall).toFloat()
    val spacingMedium = context.resources.getDimensionPixelSize(Dimens.spacingMedium).toFloat()
    val spacingLarge = context.resources.getDimensionPixelSize(Dimens.spacingLarge).toFloat()
    val spacingXLarge = context.resources.getDimensionPixelSize(Dimens.spacingXLarge)
    val spacingXXLarge = context.resources.getDimensionPixelSize(Dimens.spacingXXLarge)

    val iconColor = context.getColorCompat(Colors.iconColor)

    val textColorPrimary = context.getColorCompat(Colors.textColorPrimary)
    val textColorSecondary = context.getColorCompat(Colors.textColorSecondary)
    val backgroundColor = context.getColorCompat(Colors.backgroundColor)
    private var cardBackgroundColor = context.getColorCompat(Colors.cardBackgroundColor)

    val titleColor = context.getColorCompat(Colors.titleColor)
    val subtitleColor = context.getColorCompat(Colors.subtitleColor)

    val imageTitleColor = context.getColorCompat(Colors.imageColor)
    val imageSubtitleColor = context.getColorCompat(Colors.imageColor)

    val itemTitleColor = context.getColorCompat(Colors.itemTitleColor)
    val itemSubtitleColor = context.getColorCompat(Colors.itemSubtitleColor)
    val itemIconColor = context.getColorCompat(Colors.itemIconColor)
    private var itemSelectedBackgroundColor = context.getColorCompat(Colors.itemSelectedBackgroundColor)
    val itemSelectedTitleColor = context.getColorCompat(Colors.itemSelectedTitleColor)
    private var itemSelectedIconColor = context.getColorCompat(Colors.itemSelectedIconColor)
    var itemDisabledBackgroundColor = context.getColorCompat(Colors.itemDisabledBackgroundColor)
    val itemDisabledTitleColor = context.getColorCompat(Colors.itemDisabledTitleColor)
    var itemDisabledIconColor = context.getColorCompat(Colors.itemDisabledIconColor)

    val itemDisabledCornerColor = context.getColorCompat(Colors.itemDisabledCornerColor)
    val itemDisabledCornerWidth = context.resources.getDimensionPixelSize(Dimens.itemDisabledCornerWidth)
    val itemEnabledBackgroundColor = context.getColorCompat(Colors.itemEnabledBackgroundColor)
    val itemEnabledTitleColor = context.getColorCompat(Colors.itemEnabledTitleColor)
    val itemEnabledIconColor = context.getColorCompat(Colors.itemEnabledIconColor)
    val itemEnabledCornerColor = context.getColorCompat(Colors.itemEnabledCornerColor)
    val itemEnabledCornerWidth = context.resources.getDimensionPixelSize(Dimens.itemEnabledCornerWidth)
    private var itemUnselectedBackgroundColor = context.getColorCompat(Colors.itemUnselectedBackgroundColor)
    val itemUnselectedTitleColor = context.getColorCompat(Colors.itemUnselectedTitleColor)
    private var itemUnselectedIconColor = context.getColorCompat(Colors.itemUnselectedIconColor)

    private var overlayBackgroundColor = context.getColorCompat(Colors.overlayBackgroundColor)
    val overlayTitleColor = context.getColorCompat(Colors.overlayTitleColor)
    private var overlayIconColor = context.getColorCompat(Colors.overlayIconColor)

    val buttonCornerColor = context.getColorCompat(Colors.buttonCornerColor)
    val toolbarBackgroundColor = context.getColorCompat(Colors.toolbarBackgroundColor)

    /**
     * getDimension keeps the unrounded pixel value, which applyCornerRadius and applyCornerRadii
     * take as Float.
     */
    val buttonCornerRadius = context.resources.getDimension(Dimens.buttonCornerRadius)
    val itemCornerRadius = context.resources.getDimension(Dimens.itemCornerRadius)
    val imageCornerRadius = context.resources.getDimension(Dimens.imageCornerRadius)

    /**
     * Runs after every property above has been initialized, and lists assets/fonts only this once;
     * a font added later is not seen.
     */
    init {
        try {
            // Fonts are registered by file name without extension, in original and lower case.
            assets.list("fonts")?.forEach {
                // For example, "Roboto-Bold.ttf" is registered as "Roboto-Bold" and "roboto-bold".
                // A name with more dots is cut at the first one. A name with no dot is
                // registered whole.
                val name = it.substringBefore('.')
                fontFileNames[name] = it
                fontFileNames[name.lowercase(Locale.getDefault())] = it
            }
        } catch (e: Exception) {
            // On failure fontFileNames may be empty or only partly filled, and applyStyleItem then
            // logs every font it cannot find.
            Log.e("SolnotorTheme", "Error loading fonts from assets/fonts.")
        }
    }

    companion object {
        @Volatile // This will ensure that the value is visible to all threads immediately
        private var instance: SolnotorTheme? = null

        @JvmStatic
        fun getInstance(context: Context): SolnotorTheme {
            // Double-checked locking: the unlocked read handles the usual case, and the second
            // read inside synchronized stops two threads that both saw null from building two
            // instances.
            return instance ?: synchronized(this) {
                // Only the first caller's context is used; later calls get the same instance
                // whatever context they pass. The application context is stored when there is one,
                // and the passed context only when it is null.
                instance ?: SolnotorTheme(context.applicationContext ?: context).also { instance = it }
            }
        }
    }

    /**
     * Returns the color of the view's background if it is a plain ColorDrawable, null otherwise.
     */
    private fun getViewBackgroundColor(view: View): Int? {
        val colorDrawable = view.background as? ColorDrawable
        return colorDrawable?.color
    }


    /**
     * An ImageView gets a color filter, while any other view gets its background recolored through
     * applyBackgroundColor.
     */
    fun applyTint(view: View, color: Int) {
        if (view is ImageView) {

            // The color filter is applied on the view's message queue.
            view.post {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // SRC_ATOP paints the color only where the image already has pixels and keeps
                    // their alpha, so a red tint on a half-transparent icon gives a
                    // half-transparent red icon.
                    view.setColorFilter(BlendModeColorFilter(color, BlendMode.SRC_ATOP))
                } else {
                    view.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                }
            }
        } else {
            applyBackgroundColor(view, color)
        }
    }

     /**
      * Radii are in pixels. Setting an explicit array makes each corner independent, unlike
      * applyCornerRadius, which sets one radius for all four.
      */
     fun applyCornerRadii(view: View,
                         topLeft: Float,
                         topRight: Float,
                         bottomLeft: Float,
                         bottomRight: Float) {
        // Reusing an existing GradientDrawable keeps its fill and stroke. Any other background is
        // replaced, and only a plain ColorDrawable's color is carried over.
        val drawable: GradientDrawable = if (view.background is GradientDrawable) {
            view.background as GradientDrawable
        } else {
            GradientDrawable().also {
                val color = getViewBackgroundColor(view)
                if (color != null) {
                    it.setColor(color)
                }
            }
        }

        // GradientDrawable wants four x,y pairs clockwise from top-left, so bottom-right comes
        // before bottom-left even though the parameters list bottomLeft first; each pair repeats
        // one value to give circular corners.
        val radii = floatArrayOf(
            topLeft, topLeft,  // Top-left
            topRight, topRight,  // Top-right
            bottomRight, bottomRight,  // Bottom-right
            bottomLeft, bottomLeft // Bottom-left
        )

        drawable.cornerRadii = radii
        view.background = drawable
    }

    /**
     * An existing GradientDrawable is recolored in place, which keeps its corners and stroke; any
     * other background is dropped for a new rectangle with square corners.
     */
    fun applyBackgroundColor(view: View, color: Int) {
        val drawable: GradientDrawable = if (view.background is GradientDrawable) {
            (view.background as GradientDrawable).apply { setColor(color) }
        } else {
            GradientDrawable().apply {
                setColor(color)
            }
        }
        view.background = drawable
    }

    fun applyDefaultBackground(view: View) { applyBackgroundColor(view, backgroundColor) }

    /**
     * The same rule as applyCornerRadii: an existing GradientDrawable keeps its other settings,
     * while a new one copies only a ColorDrawable's color.
     */
    fun applyCornerRadius(view: View, cornerRadius: Float) {
        val drawable: GradientDrawable = if (view.background is GradientDrawable) {
            (view.background as GradientDrawable).apply { this.cornerRadius = cornerRadius }
        } else {
            GradientDrawable().apply {
                this.cornerRadius = cornerRadius
                val color = getViewBackgroundColor(view)
                if (color != null) {
                    this.setColor(color)
                }
            }
        }
        view.background = drawable
    }

    fun applyButtonOrTextColors(view: View) {
        // A SolnotorButton also gets the stroke color. A plain TextView gets only the background
        // and the text color.
        if (view is SolnotorButton) {
            // The button takes all three values in one customizations call.
            view.setCustomizations(
                SolnotorButton.customizations()
                .backgroundColor(primaryBackgroundColor)
                .textColor(primaryTextColor)
                .strokeColor(buttonStrokeColor))
        } else if (view is TextView) {
            applyBackgroundColor(view, primaryBackgroundColor)
            view.setTextColor(primaryTextColor)
        }
    }

    /**
     * The hint is derived from the same color through withAlpha with factor 0.3, so text and hint
     * always change together.
     */
    fun applyTextColor(textView: TextView, color: Int) {
        textView.setTextColor(color)
        textView.setHintTextColor(withAlpha(color, 0.3f))
    }

    fun applyTextPrimaryColor(textView: TextView) {
            applyTextColor(textView, textColorPrimary)
    }

    fun applyTextSecondaryColor(textView: TextView) {
        applyTextColor(textView, textColorSecondary)
    }

    fun applyTitleTextColor(textView: TextView) {
        applyTextColor(textView, titleColor)
    }
    fun applySubtitleTextColor(textView: TextView) {
        applyTextColor(textView, subtitleColor)
    }
    /**
     * An ImageView is tinted; for any other view the icon color becomes its background, as
     * applyTint does.
     */
    fun applyDefaultIconTint(view: View) {
        applyTint(view, iconColor)
    }

    fun applyCardBackground(view: View) {
        applyBackgroundColor(view, cardBackgroundColor)
    }
    fun applyItemTitleColor(textView: TextView) {
        applyTextColor(textView, itemTitleColor)
    }

    fun applyItemSubtitleColor(textView: TextView) {
        applyTextColor(textView, itemSubtitleColor)
    }
    fun applyItemIconTint(view: View) {
        applyTint(view, itemIconColor)
    }

    fun applyItemDisabledBackground(view: View) {
        applyBackgroundColor(view, itemDisabledBackgroundColor)
    }

    fun applyItemDisabledTitleColor(textView: TextView) {
        applyTextColor(textView, itemDisabledTitleColor)
    }

    fun applyItemDisabledIconTint(view: View) {
        applyTint(view, itemDisabledIconColor)
    }

    fun applyItemSelectedBackground(view: View) {
        applyBackgroundColor(view, itemSelectedBackgroundColor)
    }

    fun applyItemSelectedTitleColor(textView: TextView) {
        applyTextColor(textView, itemSelectedTitleColor)
    }

    fun applyItemSelectedIconTint(view: View) {
        applyTint(view, itemSelectedIconColor)
    }

    fun applyImageTitleColor(textView: TextView) {
        applyTextColor(textView, imageTitleColor)
    }

    fun applyImageSubtitleColor(textView: TextView) {
        applyTextColor(textView, imageSubtitleColor)
    }

    fun applyItemUnselectedBackground(view: View) {
        applyBackgroundColor(view, itemUnselectedBackgroundColor)
    }

    fun applyItemUnselectedTitleColor(textView: TextView) {
        applyTextColor(textView, itemUnselectedTitleColor)
    }

    fun applyItemUnselectedIconTint(view: View) {
        applyTint(view, itemUnselectedIconColor)
    }

    fun applyOverlayBackground(view: View) {
        applyBackgroundColor(view, overlayBackgroundColor)
    }

    fun applyOverlayTitleColor(textView: TextView) {
        applyTextColor(textView, overlayTitleColor)
    }

    fun applyOverlayIconTint(view: View) {
        applyTint(view, overlayIconColor)
    }

    /**
     * ColorStateList.valueOf gives one color for every state, so the hint looks the same whether
     * the field is focused or not.
     */
    fun applyHintColor(textView: TextInputLayout, color: Int) {
        textView.setHintTextColor(ColorStateList.valueOf(withAlpha(color, 0.3f)))
    }

    /**
     * cornerWidth is the stroke width in pixels passed to setStroke; an existing GradientDrawable
     * keeps its fill and corners, and a new one copies a ColorDrawable's color.
     */
    fun applyStroke(view: View, color: Int, cornerWidth: Int){
        val drawable: GradientDrawable = if (view.background is GradientDrawable) {
            (view.background as GradientDrawable).apply { this.setStroke(cornerWidth, color) }
        } else {
            GradientDrawable().apply {
                this.setStroke(cornerWidth, color)
                val colorBackground = getViewBackgroundColor(view)
                if (colorBackground != null) {
                    this.setColor(colorBackground)
                }
            }
        }
        view.background = drawable
    }

    /**
     * The default of -1 means no auto-sizing. When the style class failed to load, or has no item
     * for styleValue, the text view is left as it was.
     */
    fun applyTextStyle(textView: TextView, styleValue: SolnotorStyle.Style, minTextSize: Int = -1) {
        style?.getStyleItem(styleValue)?.let { styleItem ->
            applyStyleItem(textView, styleItem, minTextSize)
        }
    }

    fun applyStyleItem(textView: TextView, styleItem: SolnotorStyle.StyleItem, minTextSize: Int) {
        // styleItem.textSize is a dimension resource id; setting the size in pixels stops the
        // already converted value from being scaled again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimension(styleItem.textSize))

        if (minTextSize != -1) {
            // minTextSize is in pixels and is compared with the rounded pixel size of the style.
            // For example, a minimum of 12 against a size of 16 enables uniform auto-sizing from
            // 12 to 16 px in 1 px steps; a minimum of 16 or more skips auto-sizing.
            val maxTextSize = textView.resources.getDimensionPixelSize(styleItem.textSize)

            if (minTextSize < maxTextSize) {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    textView, minTextSize, maxTextSize, 1, TypedValue.COMPLEX_UNIT_PX
                )
            }
        }

        // A named font takes priority over isBold; the bold flag is used only when the font is
        // blank.
        if (styleItem.font.isNotBlank()) {
            // The name is looked up exactly as given, so it matches a font only in the file's
            // original case or in all lower case.
            fontFileNames[styleItem.font]?.let {
                textView.typeface = if (typefaceCache.containsKey(it)) {
                    typefaceCache[it]
                } else {
                    // The first use of a file creates its Typeface from assets; later uses of
                    // either spelling of the name get the cached object.
                    Typeface.createFromAsset(assets, "fonts/$it").also { typeface ->
                        typefaceCache[it] = typeface
                    }
                }
            } ?: Log.e("SolnotorTheme", "Couldn't find font ${styleItem.font}.")
        } else if (styleItem.isBold) {
            // Passing BOLD again as the style lets TextView fake bold if the created typeface has
            // no real bold face.
            textView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD), Typeface.BOLD)
        } else {
            textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL), Typeface.NORMAL)
        }
    }
}
