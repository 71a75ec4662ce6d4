/*
 * Presents a TimeZoneInfo as a FastAdapter row in the item_select layout, showing its name and, if
 * selected, a trailing icon. Factory.createList turns a list into rows and marks those whose
 * timeZoneId equals selectedId. bindView sets the text and icon, and unbindView removes the icon
 * so recycled views start clean.
 */
package selector

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import androidx.core.content.ContextCompat
import app.user.TimeZoneInfo
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView

class TimeZoneItem(val timezone: TimeZoneInfo) :
    AbstractItem<TimeZoneItem, TimeZoneItem.ViewHolder>() {

    var selected = false

    constructor(timeZone: TimeZoneInfo, selected: Boolean) : this(timeZone) {
        this.selected = selected
    }

    override fun getType(): Int =
        R.id.fastadapter_selectitem_id

    override fun getLayoutRes(): Int =
        R.layout.item_select

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<TimeZoneItem>(view) {

        /**
         * Reuses the R.id.language view from the shared item_select layout, the same view that
         * LanguageItem binds.
         */
        private var timezoneName: MyWellnessTextView = view.findViewById(R.id.language)

        override fun bindView(item: TimeZoneItem, payloads: List<Any>) {
            timezoneName.text = item.timezone.name
            if (item.selected) {
                val connectedIcon =
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_thirdpart_connected)
                timezoneName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, connectedIcon, null
                )
            }
        }

        override fun unbindView(item: TimeZoneItem) {
            timezoneName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    companion object Factory {
        fun createList(timezones: List<TimeZoneInfo>, selectedId: Int) : List<TimeZoneItem> {
            val result = mutableListOf<TimeZoneItem>()
            timezones.forEach {
                // Every row with a matching timeZoneId is marked, so duplicate ids yield several
                // selected rows, and an id that matches none leaves all rows unselected.
                result.add(TimeZoneItem(it, it.timeZoneId == selectedId))
            }
            return result
        }
    }

}
