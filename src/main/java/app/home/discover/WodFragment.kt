/*
 * Shows the workouts of the day as a titled list inside a CollectionView and hides the whole
 * fragment view when none are available. onCreateView builds the view and the private Adapter.
 * fetchData observes the workout resource from the facility area interface, and each result flows
 * through showWods into the adapter. Tapping a row logs an analytics event with the section title
 * and starts a workout session for that row's event type.
 */
package app.home.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.base.BaseFragment
import app.binding.WodItemBinding
import viewbinding.viewBinding
import app.extensions.ImageLoader
import app.facility4.Wod
import app.prefs.ViewUtils
import app.resource.ResourceObserver
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.support.transformations.RoundSquareCornersTransformation
import com.solnotor.mywellness.v2.features.home.shared.CollectionView
import com.solnotor.mywellness.workout.activity.workout.WorkoutSessionActivity
import com.solnotor.sdk.theme.SolnotorTheme

class WodFragment : BaseFragment<List<Wod>>() {
    private var adapter: Adapter? by viewBinding()

    override fun fetchData(forceFetch: Boolean) {
        super.fetchData(forceFetch)
        // A failure still shows any data the resource carries, or else an empty list that hides
        // the section. The observer is tied to this fragment's lifecycle.
        getFacilityAreaInterface()?.getWods(requireContext(), forceFetch)?.observe(this@WodFragment, object : ResourceObserver<List<Wod>>() {
            override fun failure(data: List<Wod>?, message: String) {
                showWods(data ?: emptyList())
            }

            override fun onSuccess(data: List<Wod>) {
                showWods(data)
            }
        })
    }

    /**
     * Reports the data to the base class before changing visibility. The adapter is only filled
     * when data is non-empty, so an empty result leaves earlier rows in the adapter but hides the
     * view.
     */
    fun showWods(data: List<Wod>) {
        super.onDataLoaded(data)
        if (data.isNotEmpty()) {
            view?.let { ViewUtils.show(it) }
            // adapter is null until onCreateView has run, and in that case the items are not
            // stored.
            adapter?.items = data
        } else {
            view?.let { ViewUtils.hide(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing or empty title argument falls back to the string resource below.
        var title = arguments?.getString("title") ?: ""
        if (title.isEmpty()) {
            title = getString(R.string.facility_area_workouts_of_the_day_title)
        }
        val root = CollectionView(requireContext())
        if (shouldDecorateView()) {
            decorateView(root)
        }
        val wodAdapter = Adapter()
        adapter = wodAdapter
        // The lambda captures title after the fallback, so the analytics event carries the header
        // text that is shown.
        wodAdapter.itemClickListener = {
            Analytics.getInstance().trackEventWithParams("workoutOfDay", mapOf("name" to title))
            WorkoutSessionActivity.start(activity, it.eventTypeId, true)
        }
        root.setHeaderAndAdapter(title, wodAdapter)

        return root
    }

    private class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        /**
         * Each assignment replaces the whole list and notifies a full data change, so every
         * visible row is rebound.
         */
        var items = listOf<Wod>()
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        var itemClickListener: ((Wod) -> Unit)? = null

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(WodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ViewHolder(private val binding: WodItemBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: Wod) {
                // No image load is started for a blank URL.
                if (item.pictureUrl.isNotBlank()) {
                    ImageLoader.loadImage(
                        binding.image, item.pictureUrl, listOf(RoundSquareCornersTransformation(
                            SolnotorTheme.getInstance(itemView.context).spacingMedium.toInt()
                        ))
                    )
                }

                binding.title.text = item.name
                // Shows only the text before the first hyphen: "AMRAP 20-push ups" displays as
                // "AMRAP 20", and text with no hyphen is shown whole.
                binding.instructions.text = item.instructions.split("-").firstOrNull() ?: ""

                // The listener is set again on every bind, so a recycled row reports the item it
                // currently shows.
                binding.root.setOnClickListener {
                    itemClickListener?.invoke(item)
                }
            }
        }
    }

    companion object {
        fun newInstance(title: String): WodFragment {
            return WodFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                }
            }
        }
    }
}
