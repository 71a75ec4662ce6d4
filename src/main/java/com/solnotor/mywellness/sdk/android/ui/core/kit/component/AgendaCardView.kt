/*
 * Builds an agenda card on top of the shared cell binding. The constructor inflates the card
 * layout and, when the view comes from XML, turns the styled attributes into a call to setData.
 * setData packs its arguments into a CellItem and hands it to bindAgendaItem. That method first
 * runs CellView.bindItem for the image, title, subtitle, listener and width, then fills the info
 * text and the trainer image that only this layout has.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import app.prefs.ViewUtils
import ui.cell2.CellItem
import app.ui.extensions.CellImageLoader
import app.ui.extensions.CellViewIds
import app.ui.extensions.DrawableResources
import app.ui.extensions.LayoutResources
import app.ui.extensions.StyleableAttributes

open class AgendaCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CellView(context, attrs, defStyleAttr) {


    override var item: CellItem? = null
    /**
     * Ties this view to its Cell.Type entry, whose enum value points back to this class.
     */
    override var type: Cell.Type = Cell.Type.AGENDA_CARD

    init {
        LayoutInflater.from(context).inflate(LayoutResources.view_agenda_card, this, true)

        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, StyleableAttributes.AgendaCardView, 0, 0)
            val entityId = a.getString(StyleableAttributes.AgendaCardView_id)
            val title = a.getString(StyleableAttributes.AgendaCardView_title)
            val subtitle = a.getString(StyleableAttributes.AgendaCardView_subtitle)
            val imageUrl = a.getString(StyleableAttributes.AgendaCardView_imageUrl)
            val info = a.getString(StyleableAttributes.AgendaCardView_info)
            val secondaryUrl = a.getString(StyleableAttributes.AgendaCardView_secondaryImageUrl)
            // The width is read from the shared CellView attribute set rather than the card's own,
            // and that array is recycled at once because only this one value is needed from it.
            val cellAttrs = context.obtainStyledAttributes(attrs, StyleableAttributes.CellView, 0, 0)
            var widthPercent = cellAttrs.getInt(StyleableAttributes.CellView_widthPercent, -1)
            cellAttrs.recycle()

            // Values outside 10..100 become -1, which bindItem treats as "leave the width alone".
            // For example 5 or 150 give -1, while 100 reaches setWidthPercent and makes the image
            // match its parent.
            if (widthPercent < 10 || widthPercent > 100) {
                widthPercent = -1
            }

            // Missing attributes fall back to empty strings to satisfy the non-null parameters,
            // while subtitle stays null so that bindItem hides it.
            setData(entityId ?: "defaultId", imageUrl ?: "", title ?: "", subtitle, info
                    ?: "", null, secondaryUrl ?: "", widthPercent)


            a.recycle()
        }
    }

    private fun setInfo(info: CharSequence?) {
        // Null or empty info leaves the current text as it was instead of clearing it.
        if (info?.isNotEmpty() == true) {
            findViewById<MyWellnessTextView>(CellViewIds.cell_info).text = info
        }
    }

    private fun setTrainerImage(imageUrl: String?) {
        if (!imageUrl.isNullOrEmpty())
            CellImageLoader.loadUrl(findViewById<BezelImageView>(CellViewIds.cell_trainer_image), imageUrl, DrawableResources.cell_placeholder)
        else
            ViewUtils.hide(findViewById<BezelImageView>(CellViewIds.cell_trainer_image))
    }

    fun setData(id: String, imageUrl: String, title: String, subtitle: String?, info: String?, listener: Cell.ClickListener?, secondaryImageUrl: String, widthPercent: Int?): AgendaCardView {
        // The secondary image URL is stored both as secondaryUrl and as trainerImage, but
        // setTrainerImage reads only secondaryUrl.
        return this.bindAgendaItem(CellItem(id = id, imageUrl = imageUrl, title = title, subtitle = subtitle, listener = listener, secondaryUrl = secondaryImageUrl, widthPercent = widthPercent, info = info, trainerImage = secondaryImageUrl))
    }

    open fun bindAgendaItem(item: CellItem): AgendaCardView {
        super.bindItem(item)
        this.setInfo(item.info)
        this.setTrainerImage(item.secondaryUrl)
        return this
    }

}
