package ui.cell2

import android.view.View

import com.solnotor.mywellness.sdk.android.ui.core.kit.component.Cell
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.PictureInfoCardView

/**
 * Represents an item displayed in a cell.
 *
 * Supports both data-driven content and an embedded custom view.
 */
data class CellItem(
    val id: String,
    val imageUrl: String,
    val title: String,
    val subtitle: String? = null,
    val listener: Cell.ClickListener? = null,
    val buttonText: String? = null,
    val widthPercent: Int? = null,
    val aspectRatio: PictureInfoCardView.AspectRatio = PictureInfoCardView.AspectRatio.SQUARE,
    val info: CharSequence? = null,
    val value: Int? = null,
    val embeddedView: View? = null,
    val timeInMillis: Long? = null,
    val secondaryUrl: String? = null,
    val active: Boolean? = false,
    val originalObject: Any? = null,
    val caption: String? = null, // Additional caption text for the item
    val imageResource: Int = 0,
    val backgroundColor: Int = 0,
    val accentColor: Int = 0,
    val trainerImage: String? = null,
)
