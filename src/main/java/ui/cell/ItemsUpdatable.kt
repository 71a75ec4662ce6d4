/*
 * Lets a cell container, such as CellAdapter, swap in a whole new list of items.
 */
package ui.cell

import ui.cell2.CellItem

interface ItemsUpdatable {
    fun setItems(items: List<CellItem>)
}
