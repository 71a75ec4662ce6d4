/*
 * Fetches the user's activities for a 30-day window ending now through UserDataViewModel, then
 * lays them out in two linked views: a ViewPager2 with one page per day and a horizontal
 * RecyclerView strip of the days. Both use the same days list, so a position in one means the same
 * day in the other. Selecting a page rebuilds the strip with that day marked, and tapping the
 * strip moves the pager. Every emission of the observed data rebuilds both views, including a
 * failed load, which still shows whatever data came back.
 */
package com.solnotor.mywellness.results.features

import activities.DailyActivitiesActivity
import agenda.AgendaAdapter
import agenda.ItemViewHandler
import agendaitems.AgendaItem
import agendaitems.DayEvents
import agendaitems.DayItem
import agendaitems.EventItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.fragments.BaseFragment
import app.media.ShareActivityDialog
import app.prefs.DateUtils2
import app.resource.ResourceObserver
import app.userdata.UserDataViewModel
import com.solnotor.clubcoops.results.R
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import history.HistoryAgendaViewHandler
import history.toHistoryEvents
import java.util.Date

/**
 * The user's results of the last 30 days as the history agenda: a strip of the days (today
 * selected; a dot on a day with results) and a page per day with its results (history events).
 * A result opens its day's activities, where each opens its own screen; its Share opens its share
 * card. Shown by ResultsActivity and on HomeActivity's Results tab.
 */
class ResultsFragment : BaseFragment() {

    /**
     * Lazy, so the ViewModel is looked up on first use; it is scoped to this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(UserDataViewModel::class.java)
    }

    /** The pages' callback that selects the shown day in the strip. */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_results, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val end = Date()
        // also hands back the start-of-day Date itself, so the shift by -29 days acts on that Date
        // through addDays. Counting today, that covers the 30 days that showResults lays out.
        val start = DateUtils2.startOfDay(end).also { DateUtils2.addDays(it, -29) }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.getActivities(requireContext(), start, end, true).observe(viewLifecycleOwner,
            object : ResourceObserver<List<Activity>>() {
                override fun onSuccess(data: List<Activity>) = showResults(start, data)

                // On failure, any partial data is still drawn, or an empty list when there is
                // none, so the days and the empty message still appear.
                override fun failure(data: List<Activity>?, message: String) = showResults(start, data.orEmpty())
            })
    }

    private fun showResults(start: Date, results: List<Activity>) {
        // Returns without drawing when there is no view.
        val view = view ?: return
        // Results without performedOn are dropped before they become events.
        val events = results.filter { it.performedOn != null }.toHistoryEvents
        // Day i is start plus i days for i from 0 to 29, so index 29 is today. A day receives the
        // events whose partitionDate equals toDateInt of that day; an event dated outside the
        // window lands on no page.
        val days = (0 until 30).map { DateUtils2.startOfDay(start).also { day -> DateUtils2.addDays(day, it) } }
            .map { day -> day to events.filter { it.activity.partitionDate == DateUtils2.toDateInt(day) } }
        val pages = view.findViewById<ViewPager2>(R.id.resultsPages)
        // A new adapter is set on every call, which replaces the previous pages.
        pages.adapter = AgendaAdapter(requireContext()).apply {
            setHandler(HistoryAgendaViewHandler(
                onOpen = { DailyActivitiesActivity.start(requireContext(), DateUtils2.partitionToDate(it.partitionDate)) },
                onShare = { share(it) }))
            setItems(days.map { (day, dayEvents) -> DayEvents(DayItem(day), dayEvents.map(::EventItem)) })
        }
        val strip = view.findViewById<RecyclerView>(R.id.resultsDays)
        strip.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Rebuilds the strip's adapter with exactly one day flagged as selected, then scrolls to
        // it. The third AgendaItem argument is true only for the last day, today.
        val showDay = { selected: Int ->
            strip.adapter = DayStrip(history.AgendaAdapter(requireContext()),
                days.mapIndexed { i, (day, dayEvents) -> AgendaItem(day, dayEvents, i == days.size - 1, i == selected) }) {
                // Moves the pager without animation; the pager's callback then calls showDay, so
                // the strip's selection follows the tap.
                pages.setCurrentItem(it, false)
            }
            strip.scrollToPosition(selected)
        }
        // showResults can run again on a later emission, so the old callback is removed first.
        // Otherwise stale callbacks holding old days would keep rebuilding the strip.
        pageCallback?.let(pages::unregisterOnPageChangeCallback)
        pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showDay(position)
        }.also(pages::registerOnPageChangeCallback)
        // Opens on the last page, today. showDay is also called directly, so the strip is drawn
        // even if no page change is reported.
        pages.setCurrentItem(days.size - 1, false)
        showDay(days.size - 1)
        // Checks the unfiltered results, so results without performedOn still hide the empty
        // message.
        view.findViewById<TextView>(R.id.resultsEmpty).visibility =
            if (results.isEmpty()) View.VISIBLE else View.GONE
    }

    /** The result's share card: its name, picture, moves, calories and duration (minutes). */
    private fun share(result: Activity) {
        // Matches on the property's text against the enum's toString; a missing property counts as
        // 0.0.
        fun value(property: PhysicalPropertyTypes) =
            result.physicalProperties.firstOrNull { it.physicalProperty == property.toString() }?.value ?: 0.0
        // Move and calories are truncated to Int, so 245.7 becomes 245. Duration is divided by 60,
        // so 1800 becomes 30.0.
        ShareActivityDialog.newInstance(result.id.orEmpty(), result.pictureUrl.orEmpty(), result.name.orEmpty(),
            value(PhysicalPropertyTypes.Move).toInt(), value(PhysicalPropertyTypes.Calories).toInt(),
            value(PhysicalPropertyTypes.Duration) / 60).show(childFragmentManager, "share")
    }

    /** The strip of days: each day as the history's day cell (an ItemViewHandler) draws it; a tap picks it. */
    private class DayStrip(
        private val cells: ItemViewHandler,
        private val items: List<AgendaItem>,
        private val onDay: (Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            cells.createItemHolder(LayoutInflater.from(parent.context), parent)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            cells.bindItemHolder(items[position], holder)
            // bindingAdapterPosition is read at tap time, so the index stays right even after the
            // holder is rebound.
            holder.itemView.setOnClickListener { onDay(holder.bindingAdapterPosition) }
        }

        override fun getItemCount() = items.size
    }
}
