package app.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.ByteArrayOutputStream
import java.text.NumberFormat

/** Makes the view clickable and hands it back, for chaining its listener. */
fun <T : View> T.clickable(): T = apply { isClickable = true }

/** The view as drawn now, at its laid-out size. */
fun View.toBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

/** The bitmap as PNG bytes. */
fun Bitmap.toByteArray(): ByteArray {
    val out = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 100, out)
    return out.toByteArray()
}

/**
 * The number with the given least and most integer and fraction digits in the default locale, e.g.
 * 5.0 with (2, 2, 0, 0) gives "05".
 */
fun Double.formatNumber(minIntegerDigits: Int, maxIntegerDigits: Int, minFractionDigits: Int, maxFractionDigits: Int): String =
    NumberFormat.getInstance().apply {
        minimumIntegerDigits = minIntegerDigits
        maximumIntegerDigits = maxIntegerDigits
        minimumFractionDigits = minFractionDigits
        maximumFractionDigits = maxFractionDigits
    }.format(this)
