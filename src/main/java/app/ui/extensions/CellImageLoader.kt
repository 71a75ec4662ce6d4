package app.ui.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.extensions.ImageLoader
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

/**
 * Loads the pictures of the kit's cells and tiles through Picasso: from a URL, or from a drawable
 * of the app, with the given transformations.
 */
object CellImageLoader {

    @JvmStatic
    @JvmOverloads
    fun loadImage(imageView: ImageView, @DrawableRes drawable: Int, transformations: List<Transformation> = emptyList()) {
        Picasso.get().load(drawable).transform(transformations).into(imageView)
    }

    @JvmStatic
    fun loadUrl(imageView: ImageView, url: String?) = ImageLoader.loadImage(imageView, url)

    @JvmStatic
    fun loadResource(imageView: ImageView, @DrawableRes drawable: Int) = loadImage(imageView, drawable)
}
