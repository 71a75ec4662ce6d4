package items

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeTeam
import extensions.withAlpha

/**
 * One team of a team challenge. Once the challenge runs (onGoing) or has ended, the row shows the
 * team's position and counter; before, its participants, with the team's places
 * ("participants/max") for a user in no team yet (member false). mine marks the user's own team;
 * enabled lets the row be tapped.
 */
class TeamStandingItem(
    val team: ChallengeTeam,
    val mine: Boolean,
    val member: Boolean,
    val onGoing: Boolean,
    val ended: Boolean,
    enabled: Boolean
) : AbstractItem<TeamStandingItem, TeamStandingItem.ViewHolder>() {

    init {
        withEnabled(enabled)
    }

    override fun getType(): Int = R.id.fastadapter_teamstandingitem_id

    override fun getLayoutRes(): Int = R.layout.item_standing

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    class ViewHolder(view: View) : FastAdapter.ViewHolder<TeamStandingItem>(view) {
        private val positionText: TextView = itemView.findViewById(R.id.standing_position)
        private val nameText: TextView = itemView.findViewById(R.id.standing_name)
        private val valueText: TextView = itemView.findViewById(R.id.standing_value)

        override fun bindView(item: TeamStandingItem, payloads: List<Any>) {
            val team = item.team
            val started = item.onGoing || item.ended
            positionText.text = if (started) team.position?.toString() ?: "" else ""
            nameText.text = team.name ?: ""
            valueText.text = when {
                started -> team.counterDisplayValue ?: ""
                item.member -> "${team.participants ?: 0}"
                else -> "${team.participants ?: 0}/${team.maxTeamParticipants ?: 0}"
            }
            itemView.setBackgroundColor(if (item.mine) withAlpha(ContextCompat.getColor(itemView.context, R.color.color_facility_primary), 0.15f) else Color.TRANSPARENT)
        }

        override fun unbindView(item: TeamStandingItem) {
        }
    }
}
