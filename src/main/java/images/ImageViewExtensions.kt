package images

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Picasso

/**
 * Loads the picture at url, showing the placeholder until it comes and in its place when it fails.
 */
fun ImageView.loadImageUrl(url: String, @DrawableRes placeholder: Int) {
    Picasso.get().load(url).placeholder(placeholder).error(placeholder).into(this)
}
