/*
 * A FastAdapter list builds one ViewHolder per inflated item_standing row through getViewHolder,
 * then calls bindView each time a StandingItem lands on that holder. The holder looks up its three
 * TextViews once and rewrites them, and the row background, on every bind, because the same views
 * serve many individuals as the list scrolls.
 */
package items

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeIndividual
import extensions.withAlpha

/**
 * One place of a challenge's standings: position, name and counter. current marks the user's own
 * row.
 */
class StandingItem(val individual: ChallengeIndividual, val current: Boolean) :
    AbstractItem<StandingItem, StandingItem.ViewHolder>() {

    /**
     * FastAdapter tells item kinds apart by this id, so TeamStandingItem, which uses the same
     * layout, still has a type of its own.
     */
    override fun getType(): Int = R.id.fastadapter_standingitem_id

    override fun getLayoutRes(): Int = R.layout.item_standing

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    class ViewHolder(view: View) : FastAdapter.ViewHolder<StandingItem>(view) {
        // Looked up once per holder, not once per bind.
        private val positionText: TextView = itemView.findViewById(R.id.standing_position)
        private val nameText: TextView = itemView.findViewById(R.id.standing_name)
        private val valueText: TextView = itemView.findViewById(R.id.standing_value)

        override fun bindView(item: StandingItem, payloads: List<Any>) {
            // A null field shows as an empty string, so no text is left over from the previous
            // row. For example, position 3 shows "3" and a null position shows "".
            positionText.text = item.individual.position?.toString() ?: ""
            nameText.text = item.individual.userDisplayName ?: ""
            valueText.text = item.individual.counterDisplayValue ?: ""
            // Rows are recycled, so every row sets its background.
            itemView.setBackgroundColor(if (item.current) withAlpha(ContextCompat.getColor(itemView.context, R.color.color_facility_primary), 0.15f) else Color.TRANSPARENT)
        }

        // Nothing to undo here, since bindView sets no listeners.
        override fun unbindView(item: StandingItem) {
        }
    }
}
