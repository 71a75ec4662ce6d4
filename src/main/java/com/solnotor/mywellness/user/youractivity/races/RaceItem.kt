/*
 * Binds one leaderboard entry into a FastAdapter list row, showing a rank badge for the top three
 * positions, the position number, a profile picture, an optional duration and a tinted background
 * when the entry is the viewing user's own. fromLeaderboards wraps each entry together with the
 * same viewer id. The ViewHolder looks up its child views once, and bindView sets each of them
 * again on every bind, so a recycled row keeps no state from its previous entry.
 */
package com.solnotor.mywellness.user.youractivity.races

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.Leaderboard
import app.util2.DateFormatter
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import extensions.withAlpha
import java.util.concurrent.TimeUnit

class RaceItem(val leaderboard: Leaderboard, val userId: String) : AbstractItem<RaceItem, RaceItem.ViewHolder>() {

    /**
     * The layout resource id doubles as the item type, so the adapter can tell this item kind
     * apart from other item types it holds.
     */
    override fun getType(): Int = R.id.fastadapter_raceitem_id

    override fun getLayoutRes(): Int = R.layout.item_race

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    companion object {
        /**
         * Keeps the input order and passes the same viewer id to every item; an empty list gives
         * an empty result.
         */
        fun fromLeaderboards(list: List<Leaderboard>, userId: String): List<RaceItem> {
            val result = mutableListOf<RaceItem>()
            for (item in list) {
                result.add(RaceItem(item, userId))
            }
            return result
        }
    }

    class ViewHolder(private val rootView: View) : FastAdapter.ViewHolder<RaceItem>(rootView) {
        private val positionText: TextView = itemView.findViewById(R.id.position_value)
        private val positionImage: ImageView = itemView.findViewById(R.id.position_image)
        private val userImage: ImageView = itemView.findViewById(R.id.user_image)
        private val userName: TextView = itemView.findViewById(R.id.user_name)
        private val userTime: TextView = itemView.findViewById(R.id.user_time)

        override fun bindView(item: RaceItem, payloads: List<Any>) {
            val leaderboard = item.leaderboard

            // Position value
            when (leaderboard.position) {
                // Only positions 1 to 3 get a badge; any other value, including 0 or a negative
                // number, passes 0, which clears the image.
                1 -> setRankIcon(R.drawable.ic_rank_first)
                2 -> setRankIcon(R.drawable.ic_rank_second)
                3 -> setRankIcon(R.drawable.ic_rank_third)
                else -> setRankIcon(0)
            }
            positionText.text = "${leaderboard.position}"

            // User image
            if (leaderboard.pictureUrl.isNotEmpty()) {
                Picasso.get().load(leaderboard.pictureUrl)
                        .resizeDimen(R.dimen.leaderboard_user_image_size, R.dimen.leaderboard_user_image_size)
                        .into(userImage)
            } else {
                Picasso.get().load(R.drawable.ic_default_profile_img)
                        .resizeDimen(R.dimen.leaderboard_user_image_size, R.dimen.leaderboard_user_image_size)
                        .into(userImage)
            }

            // User Name
            userName.text = leaderboard.nickName

            // user time
            if (leaderboard.duration != 0) {
                userTime.visibility = View.VISIBLE
                userTime.text = DateFormatter.formatDuration(TimeUnit.SECONDS.toMillis(leaderboard.duration.toLong()), 2)
            } else {
                userTime.visibility = View.GONE
            }

            // Check if is the current user
            if (leaderboard.userId == item.userId) {
                itemView.setBackgroundColor(withAlpha(ContextCompat.getColor(itemView.context, R.color.color_facility_primary), 0.15f))
            } else {
                itemView.setBackgroundColor(Color.WHITE)
            }
        }

        override fun unbindView(item: RaceItem) {

        }

        /**
         * A resource id of 0 means no badge, which clears the image and colours the number with
         * new_background; when a badge is shown, the number is drawn in white.
         */
        private fun setRankIcon(@DrawableRes resId: Int) {
            if (resId != 0) {
                positionImage.setImageResource(resId)
                positionText.setTextColor(Color.WHITE)
            } else {
                positionImage.setImageDrawable(null)
                positionText.setTextColor(ContextCompat.getColor(positionText.context, R.color.new_background))
            }

        }
    }
}
