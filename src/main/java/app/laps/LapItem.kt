/*
 * Describes one lap row in a FastAdapter list. The item carries the lap number, pace text and
 * progress values. Its view holder looks up the row's views once and copies those values into them
 * on each bind.
 */
package app.laps

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.solnotor.clubcoops.results.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

class LapItem(
    val lapNumer: Int,
    val lapPace: String,
    val lapProgress: Int,
    val lapMax: Int,
) : AbstractItem<LapItem, LapItem.ViewHolder>() {

    class ViewHolder(view: View) : FastAdapter.ViewHolder<LapItem>(view) {
        /**
         * The !! makes the holder's construction throw if the item_lap layout lacks any of these
         * ids.
         */
        private val numberText:  TextView = view.findViewById(R.id.lap_number)!!
        private val paceText:    TextView = view.findViewById(R.id.lap_pace)!!
        private val progressBar: ProgressBar = view.findViewById(R.id.lap_progress)!!

        override fun bindView(item: LapItem, payloads: List<Any>) {
            numberText.text = item.lapNumer.toString()
            paceText.text   = item.lapPace
            // Max is set before progress, so the progress is clamped against the new maximum
            // rather than the old one.
            progressBar.max      = item.lapMax
            progressBar.progress = item.lapProgress
        }

        override fun unbindView(item: LapItem) { /* nothing needed */ }
    }

    /**
     * FastAdapter uses this resource id to tell this row type apart from others in the same list.
     */
    override fun getType(): Int = R.id.fastadapter_lapitem_id
    override fun getLayoutRes(): Int = R.layout.item_lap
    override fun getViewHolder(view: View): ViewHolder = ViewHolder(view)
}
