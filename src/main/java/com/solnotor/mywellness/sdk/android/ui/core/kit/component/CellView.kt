/*
 * Supplies the binding logic shared by the cell views. A subclass inflates a layout holding the
 * ids these setters look up, then calls bindItem. bindItem stores the CellItem, wires the click
 * handling, and fills the image, title, subtitle, width and background through open setters, so a
 * subclass can override any single step. Every setter calls findViewById each time it runs, so
 * none of them work until the subclass has inflated its layout.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import app.prefs.ViewUtils
import ui.cell2.CellItem
import app.ui.extensions.CellImageLoader
import app.ui.extensions.CellViewIds
import app.ui.extensions.DrawableResources

abstract class CellView @JvmOverloads constructor(
        context: Context,
        set: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, set, defStyleAttr), Cell {

    abstract var item: CellItem?
    abstract var type: Cell.Type


    /**
     * Shows the button and sets its label; the click handler is attached separately, in
     * setListenerWithAction.
     */
    open fun setButton(buttonText: String) {
        ViewUtils.show(findViewById(CellViewIds.cell_button))
        findViewById<RoundButton>(CellViewIds.cell_button).text = buttonText
    }

    open fun setImage(imageUrl: String) {
        CellImageLoader.loadUrl(findViewById(CellViewIds.cell_image), imageUrl, DrawableResources.cell_placeholder)
    }

    open fun setImage(imageResource: Int) {
        CellImageLoader.loadResource(findViewById(CellViewIds.cell_image), imageResource, DrawableResources.cell_placeholder)
    }

    open fun setSubtitle(subtitle: String) {
        ViewUtils.show(findViewById(CellViewIds.cell_subtitle))
        findViewById<MyWellnessTextView>(CellViewIds.cell_subtitle).text = subtitle
    }

    private fun hideSubtitle() {
        ViewUtils.hide(findViewById(CellViewIds.cell_subtitle))
    }

    open fun setTitle(title: String) {
        findViewById<MyWellnessTextView>(CellViewIds.cell_title).text = title
    }

    /**
     * Attaches two handlers: a tap anywhere on the cell goes through setListener to onClick, while
     * the button alone calls onAction with the same data.
     */
    override fun setListenerWithAction(
            id: String,
            buttonText: String,
            listener: Cell.ActionListener,
            imageUrl: String?,
            title: String?,
            subtitle: String?,
            info: String?,
            originalObject: Any?
    ) {
        setListener(id, listener, imageUrl, title, subtitle, info, originalObject)
        setButton(buttonText)
        ViewUtils.show(findViewById(CellViewIds.cell_button))
        findViewById<RoundButton>(CellViewIds.cell_button).setOnClickListener {
            listener.onAction(id, imageUrl, title, subtitle, info, originalObject)
        }
    }

    override fun setListener(
            id: String,
            listener: Cell.ClickListener,
            imageUrl: String?,
            title: String?,
            subtitle: String?,
            info: String?,
            originalObject: Any?
    ) {
        this.setOnClickListener {
            listener.onClick(id, imageUrl, title, subtitle, info, originalObject)
        }
    }

    /**
     * There are three cases. Above 99 the image width becomes MATCH_PARENT, below 0 it gets 0
     * percent, and any other value is passed on as it is. For example 100 fills the parent, -5
     * gives 0, and 40 gives 40 percent.
     */
    open fun setWidthPercent(widthPercent: Int) {
        if (widthPercent > 99) {
            val layoutParams: ViewGroup.LayoutParams = findViewById<ImageView>(CellViewIds.cell_image).layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            findViewById<ImageView>(CellViewIds.cell_image).layoutParams = layoutParams
        } else if (widthPercent < 0) {
            val imageView = findViewById<ImageView>(CellViewIds.cell_image)
            ViewUtils.setWidthPercent(imageView, 0)
        } else {
            val imageView = findViewById<ImageView>(CellViewIds.cell_image)
            ViewUtils.setWidthPercent(imageView, widthPercent)
        }
    }

    /**
     * Chooses the info handed to listeners. With secondaryUrl "a.png" and info null the result is
     * "a.png". Any non-null info, even "", is used instead, and null info with no secondary URL
     * yields an empty string.
     */
    private fun resolveInfo(item: CellItem): String {
        return if (!item.secondaryUrl.isNullOrEmpty() && item.info == null) {
            item.secondaryUrl
        } else {
            item.info?.toString() ?: ""
        }
    }

    open fun bindItem(item: CellItem): CellView {
        this.item = item

        val info = resolveInfo(item)

        // With no listener nothing is attached, so a handler from an earlier bind of this view
        // stays in place. An ActionListener without buttonText gets only the whole-cell click.
        item.listener?.let {
            if (it is Cell.ActionListener && item.buttonText != null) {
                setListenerWithAction(
                        item.id,
                        item.buttonText,
                        it,
                        item.imageUrl,
                        item.title,
                        item.subtitle,
                        info,
                        item.originalObject
                )
            } else {
                setListener(
                        item.id,
                        it,
                        item.imageUrl,
                        item.title,
                        item.subtitle,
                        info,
                        item.originalObject
                )
            }
        }

        // The image source falls through the URL, then a non-zero resource, then the placeholder,
        // so the image view always gets something to show.
        item.imageUrl.let { url ->
            if (url.isNotEmpty()) {
                setImage(url)
            } else if (item.imageResource != 0) {
                setImage(item.imageResource)
            } else {
                setImage(DrawableResources.cell_placeholder)
            }
        }

        // An empty title leaves the previous text unchanged.
        item.title.let { title ->
            if (title.isNotEmpty()) {
                setTitle(title)
            }
        }

        item.subtitle.let { subtitle ->
            if (!subtitle.isNullOrEmpty()) {
                setSubtitle(subtitle)
            } else {
                hideSubtitle()
            }
        }

        // Null or -1 skips resizing; any other value, including other negatives, goes to
        // setWidthPercent.
        item.widthPercent?.let {
            if (it != -1) {
                setWidthPercent(it)
            }
        }

        // A colour of zero is treated as unset, so this path never applies a fully transparent
        // background.
        item.backgroundColor.takeIf { it != 0 }?.let { setBackgroundColor(it) }

        return this
    }
}
