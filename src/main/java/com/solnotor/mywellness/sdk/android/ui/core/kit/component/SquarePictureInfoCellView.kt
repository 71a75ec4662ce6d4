/*
 * A square picture cell that inflates its own layout and adds no binding logic of its own. When it
 * is declared in XML, it reads the id, title, subtitle, image URL and width percent, then sends
 * them through setup into the base CellView's bindItem.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ui.cell2.CellItem
import app.ui.extensions.LayoutResources
import app.ui.extensions.StyleableAttributes

class SquarePictureInfoCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CellView(context, attrs, defStyleAttr) {
    override var type = Cell.Type.SQUARE_PICTURE_INFO_CELL
    override var item: CellItem? = null

    /**
     * Initializes the custom view.
     * This block of code is executed when the view is instantiated. It inflates the layout
     * and retrieves the custom attributes defined for this view.
     */
    init {
        LayoutInflater.from(context).inflate(LayoutResources.squarePictureInfoCellView, this, true)
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, StyleableAttributes.SquarePictureInfoCellView, 0, 0)
            val id = a.getString(StyleableAttributes.SquarePictureInfoCellView_id)
            val title = a.getString(StyleableAttributes.SquarePictureInfoCellView_title)
            val subtitle = a.getString(StyleableAttributes.SquarePictureInfoCellView_subtitle)
            val imageUrl = a.getString(StyleableAttributes.SquarePictureInfoCellView_imageUrl)
            // Only values from 10 to 100 are kept, so a missing attribute or 120 both become -1.
            val widthPercent = a.getInt(StyleableAttributes.SquarePictureInfoCellView_widthPercent, -1).let { if (it in 10..100) it else -1 }
            // A missing id becomes "defaultId" and a missing image URL or title becomes an empty
            // string. The subtitle is passed on as read, so it may be null.
            setup(id ?: "defaultId", imageUrl ?: "", title ?: "", subtitle, null, widthPercent)
            a.recycle()
        }
    }

    /**
     * The result of bindItem is returned as a plain CellView, not as this subclass.
     */
    fun setup(id: String, imageUrl: String, title: String, subtitle: String?, listener: Cell.ClickListener?, widthPercent: Int?): CellView {
        return bindItem(
            CellItem(
                id = id,
                imageUrl = imageUrl,
                title = title,
                subtitle = subtitle,
                listener = listener,
                widthPercent = widthPercent,
            )
        )
    }
}
