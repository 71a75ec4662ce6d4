package ui.font

import android.graphics.Typeface
import android.util.Log
import android.widget.TextView

/**
 * Sets a text view's typeface from a font file of the app's assets ("fonts/<name>"); each file is
 * read once and kept. A font the assets don't hold leaves the current typeface.
 */
object FontLoader {

    private val typefaces = mutableMapOf<String, Typeface>()

    @JvmStatic
    fun applyFont(font: String, textView: TextView) {
        val typeface = typefaces[font] ?: try {
            Typeface.createFromAsset(textView.context.assets, "fonts/$font").also { typefaces[font] = it }
        } catch (e: RuntimeException) {
            Log.e("FontLoader", "Couldn't find font $font.")
            return
        }
        textView.typeface = typeface
    }
}
