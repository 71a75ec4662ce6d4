package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import ui.cell2.CellItem
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import java.util.Calendar
import app.ui.extensions.CellImageLoader
import app.ui.extensions.CellViewIds
import app.ui.extensions.DrawableResources
import app.ui.extensions.LayoutResources
import app.ui.extensions.StyleableAttributes
import app.prefs.ViewUtils

class EmbeddedInfoRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CellView(context, attrs, defStyleAttr) {
    override var type = Cell.Type.EMBEDDED_INFO_ROW
    override var item: CellItem? = null

    private var handler: Handler? = null
    private var runnable: Runnable? = null
    private var startTime: Long? = null

    init {
        LayoutInflater.from(context).inflate(LayoutResources.embeddedInfoRowView, this, true)

        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, StyleableAttributes.EmbeddedInfoRowView, 0, 0)
            val id = a.getString(StyleableAttributes.EmbeddedInfoRowView_id)
            val title = a.getString(StyleableAttributes.EmbeddedInfoRowView_title)
            val subTitle = a.getString(StyleableAttributes.EmbeddedInfoRowView_subtitle)
            withImageUrl(id ?: "defaultId", "", title ?: "", subTitle ?: "")
            a.recycle()
        }
    }

    private fun showTextSeparator() {
        ViewUtils.show(findViewById(CellViewIds.cellTextSeparator))
    }

    /**
     * Configures the [EmbeddedInfoRowView] with the provided parameters for an embedded view.
     *
     * @param id The unique ID for the cell.
     * @param embeddedView The embedded view to be displayed within the cell.
     * @param title The title text to be displayed for the cell.
     * @param subtitle The optional subtitle text for the cell, default = "".
     * @param listener An optional click listener for cell interactions.
     * @param buttonText The text for the button, if applicable, default = null.
     * @param info Additional info, default = null.
     * @param timeInMillis The time in milliseconds, if applicable, default = null.
     * @return The configured [EmbeddedInfoRowView] instance.
     */
    fun withEmbeddedView(
        id: String,
        embeddedView: View,
        title: String,
        subtitle: String = "",
        listener: Cell.ClickListener? = null,
        buttonText: String? = null,
        info: String? = null,
        timeInMillis: Long? = null,
        caption: String? = null
    ): EmbeddedInfoRowView {
        return bind(
            CellItem(
                id = id,
                imageUrl = "",
                title = title,
                subtitle = subtitle,
                listener = listener,
                buttonText = buttonText,
                info = info,
                embeddedView = embeddedView,
                timeInMillis = timeInMillis,
                caption = caption,
            )
        )
    }

    /**
     * Configures the [EmbeddedInfoRowView] with the provided parameters for an image URL.
     * This method sets the specified image, title, subtitle, listener, button text, info, and timeInMillis for the cell view.
     *
     * @param id The unique ID for the cell.
     * @param imageUrl The URL of the image to be loaded.
     * @param title The title text to be displayed for the cell.
     * @param subtitle The optional subtitle text for the cell, default = "".
     * @param listener An optional click listener for cell interactions.
     * @param buttonText The text for the button, if applicable, default = null.
     * @param info Additional info, default = null.
     * @param timeInMillis The time in milliseconds, default = null.
     * @return The configured [EmbeddedInfoRowView] instance.
     */
    fun withImageUrl(
        id: String,
        imageUrl: String,
        title: String,
        subtitle: String = "",
        listener: Cell.ClickListener? = null,
        buttonText: String? = null,
        info: String? = null,
        timeInMillis: Long? = null,
        caption: String? = null,
    ): EmbeddedInfoRowView {
        return bind(
            CellItem(
                id = id,
                imageUrl = imageUrl,
                title = title,
                subtitle = subtitle,
                listener = listener,
                buttonText = buttonText,
                info = info,
                timeInMillis = timeInMillis,
                caption = caption,
            )
        )
    }

    /**
     * Restarts the ticker only if startTime holds a value and a handler already exists; it reuses
     * startTime as the start instant.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startTime?.let {
            if (handler != null) {
                // Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, such as the UI thread.
                handler?.removeCallbacks(runnable)
                handler = Handler()
                val timeTicker = TimeTicker(handler!!, it)
                handler!!.post(timeTicker)
                runnable = timeTicker
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (handler != null) {
            // Takes the stored ticker out of the handler's queue when the view leaves the window.
            handler?.removeCallbacks(runnable)
        }
    }

    /**
     * An embedded view takes precedence over any image. Otherwise the order is image URL, then
     * image resource, then the placeholder.
     */
    open fun bind(item: CellItem): EmbeddedInfoRowView {
        item.listener?.apply {
            val buttonText = item.buttonText
            // A non-null buttonText selects the action branch even when it is empty. The icon is
            // hidden then, but setButton below is skipped for an empty string.
            if (this is Cell.ActionListener && buttonText != null) {
                val cellItem = findViewById<ImageView>(CellViewIds.cellIcon)
                ViewUtils.hide(cellItem)
                setListenerWithAction(
                    item.id,
                    buttonText,
                    this,
                    item.imageUrl,
                    item.title,
                    item.subtitle,
                    item.info.toString(),
                )
            } else {
                findViewById<ImageView>(CellViewIds.cellIcon).let {
                    ViewUtils.show(it)
                }
                setListener(
                    item.id,
                    this,
                    item.imageUrl,
                    item.title,
                    item.subtitle,
                    item.info.toString(),
                )
            }
        }

        item.embeddedView?.let { embeddedView ->
            setEmbeddedView(embeddedView)
        } ?: run {
            if (item.imageUrl.isNotEmpty()) {
                setImage(item.imageUrl)
            } else if (item.imageResource != 0) {
                setImage(item.imageResource)
            } else {
                setImage(DrawableResources.placeholder)
            }
        }

        // An empty title leaves whatever title is already shown, so rebinding with "" does not
        // clear it.
        if (item.title.isNotEmpty()) {
            setTitle(item.title)
        }

        // A null or empty subtitle hides the subtitle view instead of showing blank text.
        item.subtitle?.takeIf { it.isNotEmpty() }?.apply {
            setSubtitle(this)
        } ?: run { ViewUtils.hide(findViewById(CellViewIds.cellSubtitle)) }

        item.buttonText?.let {
            if (it.isNotEmpty()) {
                setButton(it)
            }
        }

        item.timeInMillis?.let {
            setTimeInMillis(it)
        }

        // The separator appears only when info and a timer are both shown.
        if (!item.info.isNullOrEmpty()) {
            setInfo(item.info)
            if (item.timeInMillis != null) {
                showTextSeparator()
            }
        }

        item.widthPercent?.let {
            ViewUtils.percentWidth(this, it).also { width ->
                layoutParams = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
        }

        val caption = item.caption
        // A caption that is null or empty hides the caption view, and setCaption also hides it
        // when the text is blank.
        if (!caption.isNullOrEmpty()) {
            setCaption(caption)
        } else {
            ViewUtils.hide(findViewById(CellViewIds.cellCaption))
        }

        return this
    }

    fun setCaption(caption: String) {
        findViewById<MyWellnessTextView>(CellViewIds.cellCaption).also {
            it.text = caption
            ViewUtils.setVisible(it, caption.isNotBlank())
        }
    }

    fun setEmbeddedView(embeddedView: View) {
        findViewById<FrameLayout>(CellViewIds.cellEmbeddedView).apply {
            // Clearing first makes rebinding replace the content instead of stacking it. The added
            // view must not already have a parent, or addView throws.
            removeAllViews()
            addView(embeddedView)
        }
    }

    override fun setImage(@DrawableRes imageResource: Int) {
        ImageView(context).apply {
            CellImageLoader.loadResource(this, imageResource) { setImageResource(imageResource) }
            setEmbeddedView(this)
        }
    }

    override fun setImage(imageUrl: String) {
        loadImage(imageUrl, DrawableResources.placeholder)
    }

    fun loadImage(imageUrl: String, @DrawableRes placeholderResource: Int) {
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // An empty URL skips the network load and shows only the placeholder.
            if (imageUrl.length > 0) {
                CellImageLoader.loadUrl(this, imageUrl, placeholderResource)
            } else {
                CellImageLoader.loadUrl(this, null, placeholderResource)
            }
            setEmbeddedView(this)
        }
    }

    /**
     * Renders HH:MM:SS, with hours wrapping every 24. For example, 3 723 000 ms shows "01:02:03",
     * and 25 hours shows "01:00:00".
     */
    fun showElapsed(elapsedTime: Long) {
        val seconds = elapsedTime / 1000 % 60
        val minutes = elapsedTime / (1000 * 60) % 60
        val hours = elapsedTime / (1000 * 60 * 60) % 24

        findViewById<MyWellnessTextView>(CellViewIds.cellCountdown).text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    fun setInfo(info: CharSequence?) {
        findViewById<LinearLayout>(CellViewIds.cellHeader).let { cellHeader: LinearLayout ->
            ViewUtils.show(cellHeader)
            findViewById<MyWellnessTextView>(CellViewIds.cellInfo).text = info
        }
    }

    fun setTimeInMillis(timeInMillis: Long) {
        findViewById<LinearLayout>(CellViewIds.cellHeader).let { cellHeader: LinearLayout ->
            ViewUtils.show(cellHeader)
            // Each call makes a new handler and ticker and posts the first tick at once. The
            // ticker then keeps rescheduling itself.
            handler?.removeCallbacks(runnable)
            startTime = timeInMillis
            handler = Handler()
            TimeTicker(handler!!, timeInMillis).let {
                handler!!.post(it)
                runnable = it
            }
        }
    }

    /**
     * Elapsed time uses wall-clock time against startMillis, while scheduling uses uptime. A
     * startMillis in the future gives a negative elapsed value.
     */
    inner class TimeTicker(private val tickHandler: Handler, private val startMillis: Long) : Runnable {
        override fun run() {
            val elapsedTime = Calendar.getInstance().timeInMillis - startMillis
            showElapsed(elapsedTime)

            val upTime = SystemClock.uptimeMillis()
            // Aligns the next tick to the next whole uptime second. An uptime of 12 345 gives 13
            // 000, and 13 000 gives 14 000, so the delay is never zero.
            val next = upTime + (1000 - upTime % 1000)
            tickHandler.postAtTime(this, next)
        }
    }
}
