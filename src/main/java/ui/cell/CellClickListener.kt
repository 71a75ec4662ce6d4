/*
 * Callback that receives the clicked view together with the item it shows.
 */
package ui.cell

import android.view.View
import ui.cell2.CellItem

interface CellClickListener {
    fun onCellClick(view: View, cellItem: CellItem)
}
