/*
 * Callbacks that create a view holder under a parent and fill it from one AgendaItem.
 */
package agenda

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import agendaitems.AgendaItem

interface ItemViewHandler {
    fun createItemHolder( inflater: LayoutInflater, parent: ViewGroup ): RecyclerView.ViewHolder

    fun bindItemHolder( item: AgendaItem, holder: RecyclerView.ViewHolder )
}
