/*
 * Turns sections into one flat list for RecyclerView. setSections expands each section into a
 * header row followed by one row per activity. The view type is taken from whether a row has an
 * item, and HeaderHolder or ItemHolder binds the row. Header taps and activity taps go to the two
 * callbacks passed in.
 */
package com.solnotor.mywellness.v2.features.user.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.training.model.ActivityCategoryTypes
import com.solnotor.mywellness.sdk.android.training.model.ActivityItem
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesViewModel.AddActivitySection
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesViewModel.SeeMoreState

/**
 * The activity picker's list: each section as a header (its category, with "See more" or "See
 * less" as the section says) followed by its activities. A tap on the header's link hands the
 * section to onSeeMore, a tap on an activity hands the activity to onActivityClick.
 */
class ActivitiesAdapter(
    private val onSeeMore: (AddActivitySection) -> Unit,
    private val onActivityClick: (ActivityItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** A row: a section's header (item null) or one of its activities. */
    private class Row(val section: AddActivitySection, val item: ActivityItem?)

    /**
     * The rows are replaced as a whole by setSections and are empty until it is called.
     */
    private var rows = listOf<Row>()

    fun setSections(sections: List<AddActivitySection>) {
        /**
         * For example, section A with two activities and section B with none give four rows: A's
         * header, A1, A2 and B's header.
         */
        rows = sections.flatMap { section -> listOf(Row(section, null)) + section.list.map { Row(section, it) } }
        /**
         * The whole list is rebuilt, so every row is redrawn; nothing is diffed.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Header rows are exactly the rows without an item.
     */
    override fun getItemViewType(position: Int): Int = if (rows[position].item == null) HEADER else ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADER) {
            HeaderHolder(inflater.inflate(R.layout.item_activities_header, parent, false))
        } else {
            ItemHolder(inflater.inflate(R.layout.item_activities_activity, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        // The !! holds because ItemHolder is only created for ITEM rows, and those always carry an
        // item.
        when (holder) {
            is HeaderHolder -> holder.bind(row.section)
            is ItemHolder -> holder.bind(row.item!!)
        }
    }

    private inner class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.activitiesSectionTitle)
        private val seeMore: TextView = view.findViewById(R.id.activitiesSectionSeeMore)

        fun bind(section: AddActivitySection) {
            // Any category other than Class or Sport gets the suggested title.
            title.setText(when (section.category) {
                ActivityCategoryTypes.Class -> R.string.activities_section_classes
                ActivityCategoryTypes.Sport -> R.string.activities_section_sports
                else -> R.string.activities_section_suggested
            })
            when (section.shouldSeeMore) {
                SeeMoreState.MORE -> seeMore.setText(R.string.activities_see_more)
                SeeMoreState.LESS -> seeMore.setText(R.string.activities_see_less)
                // For NO the text is cleared and the link hidden, so the recycled view shows no
                // stale label.
                SeeMoreState.NO -> seeMore.text = ""
            }
            seeMore.visibility = if (section.shouldSeeMore == SeeMoreState.NO) View.GONE else View.VISIBLE
            // The listener is reset on every bind, so a recycled header reports the section it now
            // shows.
            seeMore.setOnClickListener { onSeeMore(section) }
        }
    }

    private inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById(R.id.activitiesItemName)

        fun bind(item: ActivityItem) {
            name.text = item.name
            // The listener is set again on each bind so a recycled row hands on its current
            // activity.
            itemView.setOnClickListener { onActivityClick(item) }
        }
    }

    companion object {
        /**
         * These values only have to differ; getItemViewType and onCreateViewHolder compare against
         * them.
         */
        private const val HEADER = 0
        private const val ITEM = 1
    }
}
