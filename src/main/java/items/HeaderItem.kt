package items

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.clubcoops.R

/**
 * The header above the user's own place when it is below the top of the standings.
 */
class HeaderItem : AbstractItem<HeaderItem, HeaderItem.ViewHolder>() {

    override fun getType(): Int = R.id.fastadapter_standingheaderitem_id

    override fun getLayoutRes(): Int = R.layout.item_standing_header

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    class ViewHolder(view: View) : FastAdapter.ViewHolder<HeaderItem>(view) {
        override fun bindView(item: HeaderItem, payloads: List<Any>) {
        }

        override fun unbindView(item: HeaderItem) {
        }
    }
}
