/*
 * Applies typeface and text size from a loaded MyWellnessStyle to TextViews. loadStyle must run
 * first: it builds the style by reflection and stores it in this object's shared state. Until then
 * resolveStyle returns null, and the StyleValue-based apply methods leave views unchanged. The
 * WithSize variants set the pixel size from the item's dimension resource, then apply the typeface
 * as the plain variants do.
 */
package ui.style

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle.StyleItem
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle.StyleType
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle.StyleValue
import sdk.core.R
import ui.font.FontLoader

object TextStyleHelper {

    /**
     * Stays null until loadStyle succeeds. A failed load keeps the previous value.
     */
    private var style: MyWellnessStyle? = null

    @JvmStatic
    fun resolveStyle(style: StyleValue): MyWellnessStyle.StyleItem? {
        // Returns null when no style is loaded. Otherwise each StyleValue picks the matching item
        // of the loaded style.
        return this.style?.let {
            when (style) {
                StyleValue.Extra -> it.extra
                StyleValue.Large -> it.large
                StyleValue.Standard -> it.standard
                StyleValue.StandardBold -> it.standardBold
                StyleValue.StandardMedium -> it.standardMedium
                StyleValue.Small -> it.small
                StyleValue.SmallBold -> it.smallBold
                StyleValue.Tiny -> it.tiny
                StyleValue.TinyBold -> it.tinyBold
            }
        }
    }

    @JvmStatic
    fun applyStyleItem(textView: TextView, styleItem: StyleItem?) {
        styleItem?.let { i ->
            when (i.font.isNotBlank()) {
                true -> FontLoader.applyFont(i.font, textView)
                false -> {
                    when (i.styleType) {
                        StyleType.Normal -> textView.setTypeface(
                            Typeface.create("sans-serif", Typeface.NORMAL),
                            Typeface.NORMAL
                        )
                        StyleType.Bold -> textView.setTypeface(
                            Typeface.create("sans-serif", Typeface.BOLD),
                            Typeface.BOLD
                        )
                        StyleType.Medium -> textView.setTypeface(
                            Typeface.create("sans-serif-medium", Typeface.NORMAL),
                            Typeface.NORMAL
                        )
                    }
                }
            }
        }
    }

    @JvmStatic
    fun applyStyle(textView: TextView, styleValue: StyleValue?) {
        // A null styleValue, or one that resolves to null, changes nothing.
        styleValue?.let {
            applyStyleItem(textView, resolveStyle(it))
        }
    }

    @JvmStatic
    fun applyStyleItemWithSize(textView: TextView, styleItem: StyleItem?) {
        styleItem?.let { i ->
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textView.resources.getDimension(i.textSize)
            );
            applyStyleItem(textView, i)
        }
    }

    @JvmStatic
    fun applyStyleWithSize(textView: TextView, styleValue: StyleValue?) {
        styleValue?.let {
            applyStyleItemWithSize(textView, resolveStyle(it))
        }
    }

    /**
     * Instantiates the class named in R.string.style_class_name through its no-argument
     * constructor. Any exception, including a failed cast to MyWellnessStyle, is swallowed
     * silently.
     */
    fun loadStyle(context: Context) {
        try {
            val styleClass =
                Class.forName(context.getString(R.string.style_class_name))
            this.style = styleClass.newInstance() as MyWellnessStyle
        } catch (e: Exception) {
        }
    }

}
