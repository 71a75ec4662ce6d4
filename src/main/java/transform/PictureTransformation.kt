/*
 * Wraps Picasso's rounded-corners transformation. The dp radius is converted to pixels once, when
 * the object is built.
 */
package transform

import android.content.Context
import android.graphics.Bitmap
import app.prefs.dpToPx
import com.squareup.picasso.Transformation
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

/**
 * Rounds a picture's corners by a radius given in dp.
 */
class PictureTransformation(context: Context, radiusDp: Int) : Transformation {

    /**
     * A margin of 0 puts the rounded corners at the bitmap's edge.
     */
    private val rounded = RoundedCornersTransformation(context.dpToPx(radiusDp), 0)

    override fun transform(source: Bitmap): Bitmap = rounded.transform(source)

    override fun key(): String = "picture(${rounded.key()})"
}
