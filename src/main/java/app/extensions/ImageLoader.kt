package app.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

/**
 * Loads pictures into image views through Picasso. Callers pass a non-blank URL (Picasso refuses an
 * empty path); a null one clears the view.
 */
object ImageLoader {

    /** A blank url is no picture: the view is cleared (Picasso takes an empty path for a fault). */
    @JvmStatic
    @JvmOverloads
    fun loadImage(imageView: ImageView, url: String?, transformations: List<Transformation> = emptyList()) {
        Picasso.get().load(url?.ifBlank { null }).transform(transformations).into(imageView)
    }

    @JvmStatic
    fun loadUrl(imageView: ImageView, url: String?) = loadImage(imageView, url)

    /** Loads into the view and tells the callback whether the picture came. */
    @JvmStatic
    fun load(imageView: ImageView, url: String?, callback: Callback) {
        Picasso.get().load(url?.ifBlank { null }).into(imageView, callback)
    }

    @JvmStatic
    fun loadDrawable(imageView: ImageView, @DrawableRes drawable: Int) {
        Picasso.get().load(drawable).into(imageView)
    }
}

@JvmOverloads
fun ImageView.load(url: String?, transformations: List<Transformation> = emptyList()) = ImageLoader.loadImage(this, url, transformations)

fun ImageView.loadUrl(url: String?) = ImageLoader.loadUrl(this, url)

fun ImageView.loadResource(@DrawableRes drawable: Int) = ImageLoader.loadDrawable(this, drawable)
