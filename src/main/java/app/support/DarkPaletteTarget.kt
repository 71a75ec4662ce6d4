package app.support

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import a2.b_2
import app.ui.dp

abstract class DarkPaletteTarget(private val imageView: ImageView, private val onlyTop: Boolean = false) :
    com.squareup.picasso.Callback {
    override fun a() {
    }

    override fun b() {
        // Assumes the loaded drawable is a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        val bitmap = (imageView.drawable as BitmapDrawable).bitmap
        applyPalette(bitmap)
    }

    abstract fun onDarknessResult(isDark: Boolean)

    private fun applyPalette(bitmap: Bitmap) {
        var builder = b_2.b(bitmap)
        if (onlyTop) {
            // With onlyTop, a full-width rectangle 100 dp tall from the top edge is passed to the
            // builder.
            builder = builder.e(3).a()
                .g(0, 0, bitmap.width, 100.dp)
        }
        builder.c(::onPaletteGenerated)
    }

    /**
     * Reports false when either the palette or its swatch is null; otherwise luminance below 0.5
     * counts as dark.
     */
    private fun onPaletteGenerated(palette: b_2?) {
        palette
            ?.let {
                it.f()?.let { swatch ->
                    onDarknessResult(ColorUtils.calculateLuminance(swatch.e()) < .5)
                }
            } ?: onDarknessResult(false)
    }
}
