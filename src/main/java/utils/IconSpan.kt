package utils

import android.content.Context
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/**
 * An icon drawn in place of a character of a label, sitting on the text's baseline.
 */
class IconSpan(context: Context?, @DrawableRes drawableRes: Int) :
    ImageSpan(requireNotNull(context) { "IconSpan needs a context" }, drawableRes, ALIGN_BASELINE)
