/*
 * Sizing helpers: applyAspectRatio copies an AspectRatio's width and height onto an ImageView, and
 * addItemDecoration forwards a decoration to the RecyclerView.
 */
package app.ui.extensions

import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.setHeight
import app.prefs.setWidth
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.PictureInfoCardView

/**
 * Apply aspect ratio from AspectRatio object.
 */
fun ImageView.applyAspectRatio(aspectRatio: PictureInfoCardView.AspectRatio) {
    // Concrete sizes go through setWidth, while MATCH_PARENT and WRAP_CONTENT flags are written
    // straight to layoutParams.
    if (aspectRatio.width != LayoutParams.MATCH_PARENT && aspectRatio.width != LayoutParams.WRAP_CONTENT)
        setWidth(width = aspectRatio.width)
    else
        layoutParams.width = aspectRatio.width
    // Same rule for height: e.g. 300 goes to setHeight, WRAP_CONTENT is set directly.
    if (aspectRatio.height != LayoutParams.MATCH_PARENT && aspectRatio.height != LayoutParams.WRAP_CONTENT)
        setHeight(height = aspectRatio.height)
    else
        layoutParams.height = aspectRatio.height
}

fun RecyclerView.addItemDecoration(value: RecyclerView.ItemDecoration) =
    addItemDecoration(value)
