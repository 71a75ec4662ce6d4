/*
 * Picasso callback that reads the loaded bitmap from the ImageView, builds a palette from it in
 * the background and reports whether the dominant color is dark through onDarknessResult, which
 * subclasses implement. With onlyTop, only a top strip 100.dp high is sampled, with at most three
 * colors and no filters. A failed load reports nothing.
 */
package app.support

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import app.ui.dp

abstract class DarkPaletteTarget(private val imageView: ImageView, private val onlyTop: Boolean = false) :
    com.squareup.picasso.Callback {
    override fun onError(e: Exception) {
    }

    override fun onSuccess() {
        val bitmap = (imageView.drawable as BitmapDrawable).bitmap
        applyPalette(bitmap)
    }

    abstract fun onDarknessResult(isDark: Boolean)

    private fun applyPalette(bitmap: Bitmap) {
        var builder = Palette.from(bitmap)
        if (onlyTop) {
            builder = builder.maximumColorCount(3).clearFilters()
                .setRegion(0, 0, bitmap.width, 100.dp)
        }
        builder.generate(::onPaletteGenerated)
    }

    private fun onPaletteGenerated(palette: Palette?) {
        // A null palette reports false, but a palette with no dominant swatch reports nothing.
        palette
            ?.let {
                it.dominantSwatch?.let { swatch ->
                    onDarknessResult(ColorUtils.calculateLuminance(swatch.rgb) < .5)
                }
            } ?: onDarknessResult(false)
    }
}
