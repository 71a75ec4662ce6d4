/*
 * Fills a cell view from a CellItem each time onCellClick runs. It looks up child views by id,
 * loads the cell image or embedded content, and sets the texts. A listener goes on either the
 * action button or the whole cell. Info, countdown and background change only when the item
 * supplies them. Every child view may be missing except the title and subtitle, whose non-null
 * TextView declarations throw if the layout lacks them.
 */
package ui.cell

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.setWidthPercent
import app.prefs.show
import app.ui.extensions.CellImageLoader
import app.ui.extensions.CellViewIds
import app.ui.extensions.DrawableResources
import app.ui.extensions.applyAspectRatio
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.Cell
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.PictureInfoCardView
import com.solnotor.mywellness.sdk.android.ui.core.widget.CountDownWidget
import ui.cell2.CellItem

open class CellViewBinder : CellClickListener {
    override fun onCellClick(view: View, cellItem: CellItem) {
        // Set view values
        val image = view.findViewById<ImageView>(CellViewIds.cell_image)
        val title: TextView = view.findViewById<MyWellnessTextView>(CellViewIds.cell_title)
        val subtitle: TextView = view.findViewById<MyWellnessTextView>(CellViewIds.cell_subtitle)
        val actionBtn = view.findViewById<RoundButton>(
            CellViewIds.cell_button
        )
        val infoValue = view.findViewById<MyWellnessTextView>(CellViewIds.cell_info)
        val countdown = view.findViewById<CountDownWidget>(CellViewIds.cell_countdown)
        val embeddedContainer = view.findViewById<FrameLayout>(CellViewIds.cell_container)

        // Image settings apply only when the layout has cell_image, with the placeholder resource
        // passed to the loader.
        if (image != null) {
            CellImageLoader.loadUrl(
                image,
                cellItem.imageUrl,
                DrawableResources.placeholder
            )

            // A FULL aspect ratio replaces the cell's layout params, so the cell spans the
            // parent's width and wraps its height.
            if (cellItem.aspectRatio == PictureInfoCardView.AspectRatio.FULL) {
                view.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }

            // Aspect ratio and width percent are applied only when the item sets them.
            cellItem.aspectRatio?.let { aspectRatio -> image.applyAspectRatio(aspectRatio) }
            cellItem.widthPercent?.let { image.setWidthPercent(it) }
        }

        if (embeddedContainer != null) {
            // Content is chosen in priority order: an embedded view, then an image URL, then an
            // image resource; with none of them, the container keeps whatever it held before.
            when {
                cellItem.embeddedView != null -> {
                    embeddedContainer.removeAllViews()
                    // A view can have only one parent, so the embedded view is detached from its
                    // previous parent first; adding it while still attached would throw.
                    val parent = cellItem.embeddedView.parent
                    (parent as? ViewGroup)?.removeView(cellItem.embeddedView)
                    embeddedContainer.addView(cellItem.embeddedView)
                }

                cellItem.imageUrl.isNotEmpty() -> {
                    val imageView = ImageView(embeddedContainer.context).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    CellImageLoader.loadUrl(imageView, cellItem.imageUrl)
                    // Clearing first keeps a reused container from stacking several images.
                    embeddedContainer.removeAllViews()
                    embeddedContainer.addView(imageView)
                }

                cellItem.imageResource != 0 -> {
                    val imageView = ImageView(embeddedContainer.context).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    CellImageLoader.loadResource(imageView, cellItem.imageResource)
                    embeddedContainer.removeAllViews()
                    embeddedContainer.addView(imageView)
                }
            }
        }

        title.text = cellItem.title
        cellItem.subtitle?.let { subtitle.text = it }
        if (cellItem.buttonText != null && actionBtn != null) actionBtn.text = cellItem.buttonText

        // A Cell.ActionListener with a button present reacts only to the button. Every other case
        // puts the listener on the whole cell and casts it to Cell.ClickListener at click time, so
        // an ActionListener on a layout without a button fails with a ClassCastException. info
        // goes through toString, so a null info arrives as the text null.
        if (cellItem.listener != null) {
            if (cellItem.listener is Cell.ActionListener && actionBtn != null) {
                actionBtn.setOnClickListener {
                    (cellItem.listener as Cell.ActionListener).onAction(
                        id = cellItem.id,
                        imageUrl = cellItem.imageUrl,
                        title = cellItem.title,
                        subtitle = cellItem.subtitle,
                        info = cellItem.info.toString()
                    )
                }
            }
            else view.setOnClickListener {
                (cellItem.listener as Cell.ClickListener).onClick(
                    id = cellItem.id,
                    imageUrl = cellItem.imageUrl,
                    title = cellItem.title,
                    subtitle = cellItem.subtitle,
                    info = cellItem.info.toString()
                )
            }
        }

        // Info appears only when it is set and no secondary URL is present.
        if (cellItem.info != null && cellItem.secondaryUrl.isNullOrEmpty() && infoValue != null) {
            infoValue.show()
            infoValue.text = cellItem.info
        }

        if (cellItem.timeInMillis != null && countdown != null) {
            countdown.show()
            // The countdown receives the raw millisecond value as a digit string.
            countdown.setDigit(cellItem.timeInMillis.toString())
        }

        // A background color of 0 leaves the view's current background untouched.
        if (cellItem.backgroundColor != 0) view.setBackgroundColor(cellItem.backgroundColor)
    }
}
