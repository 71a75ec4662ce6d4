/*
 * A card cell that shows an image with a title, subtitle, info text and a countdown. Its image
 * size, content layout mode and text line limits come from one of four fixed aspect ratios. When
 * the view is built from XML, the construction step reads the attributes and passes them to setup.
 * setup wraps them in a CellItem and hands it to bind. bind lets the base CellView's bindItem fill
 * the common fields first, then applies the aspect ratio, the countdown and the info text on top.
 * setAspectRatio and setTimeInMillis can both call adjustImageContainer, which rewrites the image
 * container's layout params.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import ui.cell2.CellItem
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.ui.core.widget.CountDownWidget
import app.ui.extensions.CellViewIds
import app.ui.extensions.LayoutResources
import app.ui.extensions.StyleableAttributes
import app.prefs.ViewUtils

/**
 * A custom view that represents a card with an image, title, subtitle, and additional information.
 * This view is typically used to display a card with an image and information.
 */
open class PictureInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CellView(context, attrs, defStyleAttr) {
    override var type = Cell.Type.PICTURE_INFO_CARD
    override var item: CellItem? = null

    /**
     * Width and height are screen sizes or the MATCH_PARENT and WRAP_CONTENT constants, and
     * maxLines caps the title lines; it also caps the subtitle lines for every entry except FULL,
     * which leaves the subtitle unlimited.
     */
    enum class AspectRatio(val width: Int, val height: Int, val maxLines: Int) {
        SQUARE(155, 155, 1),
        PORTRAIT(155, 203, 1),
        LANDSCAPE(249, 185, 2),
        FULL(ViewGroup.LayoutParams.MATCH_PARENT, 250, 3)
    }

    /**
     * Initializes the custom view.
     * This block of code is executed when the view is instantiated. It inflates the layout
     * and retrieves the custom attributes defined for this view.
     */
    init {
        // Inflate the layout
        LayoutInflater.from(context).inflate(LayoutResources.pictureInfoCardView, this, true)

        // Obtain attributes from XML if provided
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, StyleableAttributes.PictureInfoCardView, 0, 0)
            val id = a.getString(StyleableAttributes.PictureInfoCardView_id)
            val title = a.getString(StyleableAttributes.PictureInfoCardView_title)
            val subtitle = a.getString(StyleableAttributes.PictureInfoCardView_subtitle)
            val imageUrl = a.getString(StyleableAttributes.PictureInfoCardView_imageUrl)
            // The ratio is stored as an ordinal, and the out-of-range check in the setup call
            // below makes a bad value such as 7 or -2 fall back to SQUARE instead of throwing.
            val aspectRatio = a.getInt(StyleableAttributes.PictureInfoCardView_aspectRatio, AspectRatio.SQUARE.ordinal)
            // Only percentages from 10 to 100 are kept, so 5 or 150 both become -1.
            val widthPercent =
                a.getInt(StyleableAttributes.PictureInfoCardView_widthPercent, -1).let { if (it in 10..100) it else -1 }
            setup(
                id ?: "defaultId",
                imageUrl ?: "",
                title ?: "",
                subtitle,
                null,
                AspectRatio.values()[if (aspectRatio < 0 || aspectRatio >= AspectRatio.values().size) AspectRatio.SQUARE.ordinal else aspectRatio],
                widthPercent
            )
            // The typed array is recycled only after setup, because all values have already been
            // read into locals.
            a.recycle()
        }
    }

    /**
     * If the container already has LinearLayout params, only their weight is set to 1 and any
     * existing margins stay; otherwise new params are created with zero width, full height, weight
     * 1 and 16dp margins on every side.
     */
    private fun adjustImageContainer() {
        findViewById<LinearLayout>(CellViewIds.cellImageContainer).apply {
            // sets layoutParams for horizontal layout
            layoutParams = (layoutParams as? LinearLayout.LayoutParams)?.also { lp ->
                lp.weight = 1f
            } ?: LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f).apply {
                ViewUtils.dp(this@PictureInfoCardView, 16).let { margin ->
                    setMargins(margin, margin, margin, margin)
                }
            }
        }
    }

    fun setup(
        id: String,
        imageUrl: String,
        title: String,
        subtitle: String? = "",
        listener: Cell.ClickListener? = null,
        aspectRatio: AspectRatio = AspectRatio.SQUARE,
        widthPercent: Int? = null,
        buttonText: String? = null,
        info: String? = null,
        timeInMillis: Long? = null,
    ): PictureInfoCardView {
        // Only the fields passed here reach the CellItem, so a card built through setup has no
        // caption or secondaryUrl set.
        return bind(
            CellItem(
                id = id,
                title = title,
                subtitle = subtitle,
                listener = listener,
                imageUrl = imageUrl,
                aspectRatio = aspectRatio,
                widthPercent = widthPercent,
                buttonText = buttonText,
                info = info,
                timeInMillis = timeInMillis,
            )
        )
    }

    open fun bind(item: CellItem): PictureInfoCardView {
        // The base binding runs first so that the aspect ratio, countdown and info handling below
        // override what it set on the shared views.
        super.bindItem(item)
        item.run {
            setAspectRatio(aspectRatio ?: AspectRatio.SQUARE)
            timeInMillis?.let {
                setTimeInMillis(it)
            }
            // Info text is shown only when secondaryUrl is null or empty; otherwise the info view
            // is left as it was.
            info?.takeIf { secondaryUrl.isNullOrEmpty() }?.let { setInfo(it) }
        }

        return this
    }

    // Function to set the aspect ratio of the image
    fun setAspectRatio(aspectRatio: AspectRatio) {
        // SQUARE and PORTRAIT use layout mode 1 and also adjust the image container, while
        // LANDSCAPE and FULL use mode 2 and leave the container's params untouched.
        when (aspectRatio) {
            AspectRatio.SQUARE, AspectRatio.PORTRAIT -> {
                findViewById<LinearLayout>(CellViewIds.cellContent).also { it ->
                    ViewUtils.setLayoutMode(it, 1)
                }
                adjustImageContainer()
            }

            else -> {
                findViewById<LinearLayout>(CellViewIds.cellContent).also { it ->
                    ViewUtils.setLayoutMode(it, 2)
                }
            }
        }
        // Set fixed width for the image
        if (aspectRatio.width == ViewGroup.LayoutParams.MATCH_PARENT || aspectRatio.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Only FULL reaches this branch for width, writing MATCH_PARENT straight into the
            // params; SQUARE's 155, for example, goes through setFixedWidth instead.
            findViewById<ImageView>(CellViewIds.cellImage).apply { layoutParams.width = aspectRatio.width }
        } else {
            findViewById<ImageView>(CellViewIds.cellImage).also { cellImage ->
                ViewUtils.setFixedWidth(cellImage, aspectRatio.width)
            }
        }

        // Set fixed height for the image
        if (aspectRatio.height == ViewGroup.LayoutParams.MATCH_PARENT || aspectRatio.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            findViewById<ImageView>(CellViewIds.cellImage).apply { layoutParams.height = aspectRatio.height }
        } else {
            findViewById<ImageView>(CellViewIds.cellImage).also { cellImage ->
                ViewUtils.setFixedHeight(cellImage, aspectRatio.height)
            }
        }

        findViewById<MyWellnessTextView>(CellViewIds.cellTitle).apply { maxLines = aspectRatio.maxLines }

        // FULL allows unlimited subtitle lines, while the other ratios reuse the title limit, such
        // as 2 lines for LANDSCAPE.
        findViewById<MyWellnessTextView>(CellViewIds.cellSubtitle).apply { maxLines = if (aspectRatio == AspectRatio.FULL) Integer.MAX_VALUE else aspectRatio.maxLines }
    }

    fun setInfo(info: CharSequence) {
        findViewById<MyWellnessTextView>(CellViewIds.cellInfo).apply {
            ViewUtils.show(this)
            text = info
        }
    }

    fun setTimeInMillis(timeInMillis: Long) {
        findViewById<CountDownWidget>(CellViewIds.cellCountdown).apply {
            ViewUtils.show(this)
            // The countdown widget receives the raw decimal millisecond value as text, so 90000 is
            // passed as "90000".
            setDigit(timeInMillis.toString())
        }
        // The container is adjusted whatever the aspect ratio is, so a LANDSCAPE card with a time
        // still gets weight 1 on its image container.
        adjustImageContainer()
    }
}
