/*
 * Declares the contract shared by the cell views. A Type enum links each kind of cell to its view
 * class, and two setters attach click handling that passes the cell's data back to the caller.
 * ActionListener extends ClickListener, so one object can receive both a tap on the whole cell and
 * a press on its action button.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.component

interface Cell {

    /**
     * cellViewClass leads from a type to the CellView subclass that draws it; each subclass shown
     * here reports its own entry through its type property.
     */
    enum class Type(val cellViewClass: Class<out CellView>) {
        SQUARE_PICTURE_INFO_CELL(SquarePictureInfoCellView::class.java),
        PICTURE_INFO_CARD(PictureInfoCardView::class.java),
        CHALLENGE_USER_SCORE_CELL(ChallengeUserScoreCellView::class.java),
        EMBEDDED_INFO_ROW(EmbeddedInfoRowView::class.java),
        AGENDA_CARD(AgendaCardView::class.java)
    }

    /**
     * Set a click clickListener on the current cell view
     */
    fun setListener(
            id: String,
            listener: ClickListener,
            imageUrl: String? = null,
            title: String? = null,
            subtitle: String? = null,
            info: String? = null,
            originalObject: Any? = null
    )

    /**
     * Set a click clickListener and a button action on the current cell view with the button text
     */
    fun setListenerWithAction(
            id: String,
            buttonText: String,
            listener: ActionListener,
            imageUrl: String? = null,
            title: String? = null,
            subtitle: String? = null,
            info: String? = null,
            originalObject: Any? = null
    )

    interface ClickListener {
        fun onClick(
                id: String,
                imageUrl: String? = null,
                title: String? = null,
                subtitle: String? = null,
                info: String? = null,
                originalObject: Any? = null
        )

    }

    /**
     * Because it is also a ClickListener, it can be passed to setListener, where only onClick is
     * used.
     */
    interface ActionListener : ClickListener {
        fun onAction(
                id: String,
                imageUrl: String? = null,
                title: String? = null,
                subtitle: String? = null,
                info: String? = null,
                originalObject: Any? = null
        )
    }

}
