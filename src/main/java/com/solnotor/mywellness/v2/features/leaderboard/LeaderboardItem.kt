/*
 * Wraps one leaderboard entry as a FastAdapter list item. Its ViewHolder looks up the row's child
 * views once and fills them with position, nickname, value with unit, picture and a marker icon.
 * Highlighted items, used for the current user's row, hide the divider and get an 18 dp bottom
 * margin. unbindView undoes this so a recycled view does not keep the highlight.
 */
package com.solnotor.mywellness.v2.features.leaderboard

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.challenges.model.LeaderboardEntry
import app.extensions.ImageLoader
import jp.wasabeef.picasso.transformations.CropCircleTransformation
import app.prefs.ViewUtils

class LeaderboardItem(val leaderboard: LeaderboardEntry, val highlighted: Boolean) : AbstractItem<LeaderboardItem, LeaderboardItem.ViewHolder>() {

    companion object Factory {
        /**
         * Every entry in the list gets the same highlighted flag.
         */
        fun createItems(list: List<LeaderboardEntry>, highlighted: Boolean = false): List<LeaderboardItem> {
            return list.map { LeaderboardItem(it, highlighted) }
        }
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    /**
     * This id is the view type, so only LeaderboardItems share recycled view holders.
     */
    override fun getType(): Int = R.id.fastadapter_leaderboarditem_id

    override fun getLayoutRes(): Int = R.layout.item_leaderboard

    class ViewHolder(view: View) : FastAdapter.ViewHolder<LeaderboardItem>(view) {
        private val positionView = itemView.findViewById<TextView>(R.id.position)
        private val nameView = itemView.findViewById<TextView>(R.id.name)
        private val valueView = itemView.findViewById<TextView>(R.id.value)
        private val pictureView = itemView.findViewById<ImageView>(R.id.picture)
        private val iconView = itemView.findViewById<ImageView>(R.id.icon)
        private val dividerView = itemView.findViewById<View>(R.id.divider)

        override fun bindView(item: LeaderboardItem, payloads: List<Any>) {
            val leaderboard = item.leaderboard
            // Null fields become empty text so a recycled row does not keep the previous entry's
            // text.
            positionView.text = leaderboard.pos?.toString() ?: ""
            nameView.text = leaderboard.nickName ?: ""
            // For example, "12" and "km" give "12 km", and two null fields give a single space.
            valueView.text = "${leaderboard.counterStr ?: ""} ${leaderboard.unitOfMeasure ?: ""}"

            if (!leaderboard.picture.isNullOrBlank()) {
                ImageLoader.loadImage(pictureView, leaderboard.picture, listOf(CropCircleTransformation()))
            } else {
                // Fallback image when the entry has no picture
                pictureView.setImageResource(R.drawable.leaderboard_picture_placeholder)
            }

            // The icon is shown only at position 0; a null position hides it.
            if (leaderboard.pos == 0) {
                ViewUtils.show(iconView)
            } else {
                ViewUtils.hide(iconView)
            }

            if (item.highlighted) {
                ViewUtils.hide(dividerView)
                // Copies the current layout params into MarginLayoutParams so that only the bottom
                // margin changes, set to 18 dp converted to pixels.
                itemView.layoutParams = ViewGroup.MarginLayoutParams(itemView.layoutParams).apply {
                    bottomMargin = ViewUtils.dpToPx(itemView, 18)
                }
            }
        }

        /**
         * The non-highlighted path of bindView resets neither the divider nor the margin, so this
         * restore is what keeps a reused view from looking highlighted.
         */
        override fun unbindView(item: LeaderboardItem) {
            if (item.highlighted) {
                ViewUtils.show(dividerView)
                itemView.layoutParams = ViewGroup.MarginLayoutParams(itemView.layoutParams).apply {
                    bottomMargin = ViewUtils.dpToPx(itemView, 0)
                }
            }
        }
    }
}
