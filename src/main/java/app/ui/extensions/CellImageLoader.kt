package app.ui.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.extensions.ImageLoader
import com.squareup.picasso.Callback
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

    /** The placeholder shows while the picture loads, when it fails, and alone for a null or empty URL. */
    @JvmStatic
    fun loadUrl(imageView: ImageView, url: String?, @DrawableRes placeholder: Int) {
        Picasso.get().load(url?.takeIf { it.isNotEmpty() }).placeholder(placeholder).error(placeholder).into(imageView)
    }

    /** A placeholder of 0 means none; onError runs when the drawable could not be loaded. */
    @JvmStatic
    @JvmOverloads
    fun loadResource(imageView: ImageView, @DrawableRes drawable: Int, @DrawableRes placeholder: Int = 0, onError: (() -> Unit)? = null) {
        val request = Picasso.get().load(drawable)
        if (placeholder != 0) request.placeholder(placeholder)
        request.into(imageView, object : Callback {
            override fun onSuccess() {}

            override fun onError(e: Exception) {
                onError?.invoke()
            }
        })
    }
}

fun ImageView.loadImage(url: String?) = ImageLoader.loadImage(this, url)

fun ImageView.loadImageWithPlaceholder(url: String?, @DrawableRes placeholder: Int) = CellImageLoader.loadUrl(this, url, placeholder)
